// Stand-in for the Getui push SDK's GTIntentService (SDK not served): the base of the app's push
// receiver. PushManager builds the registered subclass with the app context and calls its message
// callback on the main thread for each pass-through message sent to a bound alias.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    /**
     * A pass-through (transparent) message arrived; msg carries the payload bytes.
     */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    /**
     * Gives a service built by PushManager its base context, as the system does for a started
     * service.
     */
    void attach(Context base) {
        attachBaseContext(base);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
