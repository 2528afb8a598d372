package com.valretor.adt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fennora.gbmsapi.GBMSAPIJavaWrapperLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import standin.Backend;

/**
 * The start (README): runs the backend stand-in, lets Robolectric create AdtApplication from the
 * manifest, launches the manifest's launcher activity and shows what is on screen. Optional user
 * steps come in -Dsteps, separated by '|':
 * tap:TEXT_OR_ID, type:ID=TEXT, code:ID=PHONE (types the SMS code the stand-in sent to PHONE),
 * scroll:ID (to the end of a list: load more), back, time:SECONDS (advances the app's clock: countdowns, delayed posts,
 * a click throttle's window),
 * open:ActivityName[,key=value...] (starts a screen by its intent; a value i:5 is an int,
 * l:5 a long, b:true a boolean, anything else a string), wait,
 * push:ALIAS=JSON (the push stand-in transmits JSON to ALIAS),
 * grant:PERMISSION (the user allows android.permission.PERMISSION; a request the screen waits on is answered),
 * pick:FILE (the user picks FILE in the gallery the screen started for a result),
 * notification:TITLE (the user taps the newest notification with that title: its content intent is sent),
 * unplug and plug (the scanner is pulled out of / put back into the USB port).
 * time:SECONDS also moves the backend stand-in's clock (token and SMS code lifetimes). A tap on a
 * disabled view does nothing and is reported. After each step it prints the screen's texts, the
 * notifications posted since the step before, the URL each WebView loaded, and writes
 * target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdtStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(Integer.getInteger("http.proxyPort", 18089));
        try {
            AppDriver app = new AppDriver();
            app.launch();
            show(app, 0, "launch");
            String steps = System.getProperty("steps", "");
            int n = 0;
            for (String step : steps.split("\\|")) {
                if (step.trim().isEmpty()) continue;
                run(app, backend, step.trim());
                show(app, ++n, step.trim());
            }
        } finally {
            backend.stop();
        }
    }

    private static void run(AppDriver app, Backend backend, String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "tap":
                if (app.tap(arg).disabled() != null) said = arg + " is disabled: the tap did nothing";
                break;
            case "scroll": app.scroll(arg); break;
            case "type": app.type(key, value); break;
            case "code":
                for (int i = 0; i < 100 && backend.lastSmsCode(value) == null; i++) app.settle();
                app.type(key, backend.lastSmsCode(value));
                break;
            case "back": app.back(); break;
            case "wait": app.settle(); break;
            case "time":
                long millis = Long.parseLong(arg) * 1000;
                backend.advance(millis);
                app.advance(millis);
                break;
            case "push":
                com.igexin.sdk.PushManager.transmitToAlias(key, value);
                app.settle();
                break;
            case "open": app.start(intentFor(app, arg)); break;
            case "notification": tapNotification(app, arg); break;
            case "unplug":
            case "plug":
                GBMSAPIJavaWrapperLibrary.simulatedScannerPlugged = verb.equals("plug");
                app.settle();
                break;
            case "grant": grant(app, "android.permission." + arg); break;
            case "pick":
                Activity screen = app.current();
                ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
                if (pick == null || !Intent.ACTION_PICK.equals(pick.intent.getAction())) {
                    throw new IllegalStateException("no gallery pick is waiting");
                }
                shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
                app.settle();
                break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private static ShadowActivity.PermissionsRequest answered;
    /** What the last step could not do, printed with its screen. */
    private static String said;
    private static final Set<Notification> shownNotifications = Collections.newSetFromMap(new IdentityHashMap<>());

    private static NotificationManager notifications(AppDriver app) {
        return (NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Sends the content intent of the newest notification with this title; an auto-cancel one goes away. */
    private static void tapNotification(AppDriver app, String title) throws Exception {
        StatusBarNotification[] shown = notifications(app).getActiveNotifications();
        for (int i = shown.length - 1; i >= 0; i--) {
            Notification n = shown[i].getNotification();
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                n.contentIntent.send();
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) notifications(app).cancel(shown[i].getTag(), shown[i].getId());
                app.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no notification " + title);
    }

    /** Grants the permission and answers the screen's pending request, as the system dialog does. */
    private static void grant(AppDriver app, String permission) {
        shadowOf(app.app()).grantPermissions(permission);
        ShadowActivity.PermissionsRequest request = shadowOf(app.current()).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = app.app().checkSelfPermission(request.requestedPermissions[i]);
            }
            app.current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        app.settle();
    }

    private static Intent intentFor(AppDriver app, String arg) throws Exception {
        String[] parts = arg.split(",");
        Intent intent = null;
        for (ActivityInfo info : app.app().getPackageManager()
                .getPackageInfo(app.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + parts[0])) intent = new Intent().setClassName(app.app(), info.name);
        }
        if (intent == null) throw new IllegalArgumentException("no activity " + parts[0] + " in the manifest");
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            if (kv[1].startsWith("i:")) intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(2)));
            else if (kv[1].startsWith("l:")) intent.putExtra(kv[0], Long.parseLong(kv[1].substring(2)));
            else if (kv[1].startsWith("b:")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1].substring(2)));
            else intent.putExtra(kv[0], kv[1]);
        }
        return intent;
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        Activity top = app.current();
        System.out.println("== " + n + " " + step);
        System.out.println("screen: " + (top == null ? "-" : top.getClass().getName()));
        System.out.println("texts:  " + app.texts());
        System.out.println("toast:  " + app.toast());
        if (said != null) System.out.println("note:   " + said);
        said = null;
        for (StatusBarNotification s : notifications(app).getActiveNotifications()) {
            Bundle posted = s.getNotification().extras;
            if (shownNotifications.add(s.getNotification())) {
                System.out.println("notify: " + posted.getCharSequence(Notification.EXTRA_TITLE) + " | "
                        + posted.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        if (top != null) webPages(top.getWindow().getDecorView());
        System.out.println("png:    " + app.screenshot(String.format("%02d", n)));
    }

    /** Robolectric draws no web page: each shown WebView's loaded URL instead. */
    private static void webPages(View v) {
        if (!v.isShown() && v.getParent() != null) return;
        if (v instanceof WebView) System.out.println("web:    " + shadowOf((WebView) v).getLastLoadedUrl());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webPages(((ViewGroup) v).getChildAt(i));
        }
    }
}
