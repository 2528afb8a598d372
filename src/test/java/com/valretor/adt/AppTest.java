package com.valretor.adt;

import com.valretor.adt.collection.util.CollectionCacheUtil;
import com.valretor.adt.order.util.ReportCacheUtil;
import com.valretor.adt.util.ImgCacheUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/**
 * Base of the app's tests: a fresh backend stand-in (seeded from stubs/data/backend.json) on the
 * proxy port the JVM is pointed at, and a driver that uses the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Seeded users (stubs/data/backend.json). */
    protected static final String COLLECTOR = "13800000001";
    protected static final String INTERPRETER = "13800000002";
    protected static final String ANALYST = "13800000003";

    protected Backend backend;
    protected AppDriver app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Integer.getInteger("http.proxyPort", 18089));
        app = new AppDriver();
        // the caches are process singletons holding the first test's cache dir: each test starts
        // with a fresh app, so with fresh caches too
        for (Class<?> cache : new Class<?>[]{CollectionCacheUtil.class, ReportCacheUtil.class, ImgCacheUtil.class}) {
            for (Field f : cache.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == cache) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        CollectionCacheUtil.getInstance(app.app()).init(false);
        ReportCacheUtil.getInstance(app.app()).init(true);
        ImgCacheUtil.getInstance(app.app()).init(true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Launches the app and signs in with the SMS code the stand-in sends, as a user would. */
    protected AppDriver login(String phone) {
        app.launch();
        app.tap("登录账号");
        app.type("etPhone", phone);
        app.tap("tvQuestCode");
        for (int i = 0; i < 100 && backend.lastSmsCode(phone) == null; i++) app.settle();
        app.type("etCode", backend.lastSmsCode(phone));
        app.tap("cbProtocol");
        app.tap("tvLogin");
        return app;
    }
}
