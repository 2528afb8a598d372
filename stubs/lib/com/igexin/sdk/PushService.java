// Stand-in for the Getui push SDK's com.igexin.sdk.PushService (SDK not served): the long-running
// service that the app declares (through its own subclass) and hands to PushManager.initialize.
// There is no push connection behind it; deliveries come from PushManager.transmitToAlias.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept alive like the real push service.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
