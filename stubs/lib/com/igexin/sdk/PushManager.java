// Stand-in for the Getui push SDK's PushManager (SDK not served). The client side keeps what the
// app registers (push service, intent service) and binds/unbinds aliases; the static server-side
// entry transmitToAlias delivers a pass-through payload to the registered intent service when
// the alias is bound, on the main thread as the SDK does.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /**
     * Aliases bound by this client. Shared with the server-side entry, which may run on another
     * thread, so access goes through the class lock.
     */
    private static final Set<String> sAliases = new HashSet<>();

    private static Context sContext;
    private static Class<? extends GTIntentService> sIntentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the push service. Each initialize stands for a new client, so aliases bound by an
     * earlier one no longer reach this one; the app binds again after it.
     */
    public void initialize(Context context, Class<? extends PushService> userServiceClass) {
        synchronized (PushManager.class) {
            sContext = context.getApplicationContext();
            sAliases.clear();
        }
        context.startService(new Intent(context, userServiceClass));
    }

    /**
     * Registers the service that receives pass-through messages.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        synchronized (PushManager.class) {
            sContext = context.getApplicationContext();
            sIntentService = userIntentService;
        }
    }

    /**
     * Binds alias to this client. Returns false for an empty alias.
     */
    public boolean bindAlias(Context context, String alias) {
        if (alias == null || alias.length() == 0) {
            return false;
        }
        synchronized (PushManager.class) {
            sAliases.add(alias);
        }
        return true;
    }

    /**
     * Unbinds alias from this client (isSelf: only this client; the stand-in has just one).
     * Returns whether the alias was bound.
     */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null) {
            return false;
        }
        synchronized (PushManager.class) {
            return sAliases.remove(alias);
        }
    }

    /**
     * Server side: sends a pass-through message to alias. When the alias is bound and an intent
     * service is registered, the service is built with the app context and its
     * onReceiveMessageData runs on the main thread (posted, so it runs once the main looper
     * idles). Returns whether the message was delivered.
     */
    public static boolean transmitToAlias(String alias, String payloadJson) {
        final Context context;
        final Class<? extends GTIntentService> serviceClass;
        synchronized (PushManager.class) {
            if (alias == null || !sAliases.contains(alias) || sIntentService == null) {
                return false;
            }
            context = sContext;
            serviceClass = sIntentService;
        }
        final GTTransmitMessage message = new GTTransmitMessage(payloadJson.getBytes(Charset.forName("UTF-8")));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                try {
                    service = serviceClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                service.attach(context);
                service.onCreate();
                service.onReceiveMessageData(context, message);
            }
        });
        return true;
    }
}
