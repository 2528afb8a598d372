package com.valretor.adt.collection;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.request.ImageRequest;
import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.widget.fingerprint.FingerprintSimpleDraweeView;

import java.time.Duration;

import org.junit.Test;

public class TmpDebug08Test extends AppTest {
    @Test
    public void debug() throws Exception {
        app.launch();
        System.out.println("DBGM main winvis=" + app.current().getWindow().getDecorView().getWindowVisibility());
        app.current().getWindow().getDecorView().requestLayout();
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); }
        Object vri = app.current().getWindow().getDecorView().getViewRootImpl();
        for (String fn : new String[]{"mAppVisible", "mFirst", "mViewVisibility", "mAdded", "mStopped", "mForceDecorViewVisibility"}) {
            try { java.lang.reflect.Field ff = vri.getClass().getDeclaredField(fn); ff.setAccessible(true); System.out.println("DBGM " + fn + "=" + ff.get(vri)); } catch (Exception e) { System.out.println("DBGM " + fn + " " + e); }
        }
        System.out.println("DBGM main winvis after frames=" + app.current().getWindow().getDecorView().getWindowVisibility());
        login(COLLECTOR);
        app.start(new Intent(app.app(), CollectionActivity.class).putExtra("param_order_id", "ADT2024030007").putExtra("param_enter_type", 4));
        System.out.println("DBG0 rl=" + app.current().findViewById(R.id.viewFingerprintMain).getParent().getClass().getSimpleName() + ((android.view.View) app.current().findViewById(R.id.viewFingerprintMain).getParent()).getVisibility() + " cur=" + app.current() + " winvis=" + app.current().getWindow().getDecorView().getWindowVisibility() + " decorvis=" + app.current().getWindow().getDecorView().getVisibility());
        FingerprintSimpleDraweeView v = app.current().findViewById(R.id.simpleDraweeView);
        System.out.println("DBG controller=" + v.getController() + " attached=" + v.isAttachedToWindow() + " size=" + v.getWidth() + "x" + v.getHeight());
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); Thread.sleep(25); }
        Object main = app.current().findViewById(R.id.viewFingerprintMain);
        java.lang.reflect.Field f = main.getClass().getDeclaredField("mFingerInfos"); f.setAccessible(true);
        java.util.List<?> infos = (java.util.List<?>) f.get(main);
        System.out.println("DBG infos=" + (infos == null ? null : new com.google.gson.Gson().toJson(infos)));
        System.out.println("DBG cached=" + com.valretor.adt.collection.util.CollectionCacheUtil.getInstance(app.app()).getPath("ADT2024030007", 0));
        System.out.println("DBG1 cur=" + app.current() + " winvis=" + app.current().getWindow().getDecorView().getWindowVisibility() + " finishing=" + app.current().isFinishing());
        for (android.view.View p = v; p != null; p = p.getParent() instanceof android.view.View ? (android.view.View) p.getParent() : null) System.out.println("DBG  " + p.getClass().getSimpleName() + " vis=" + p.getVisibility());
        System.out.println("DBG shown=" + v.isShown() + " winvis=" + v.getWindowVisibility() + " drawable=" + v.getDrawable() + " dvis=" + (v.getDrawable() == null ? null : v.getDrawable().isVisible()) + " top=" + v.getTopLevelDrawable() + " topvis=" + (v.getTopLevelDrawable()==null?null:v.getTopLevelDrawable().isVisible()));
        java.lang.reflect.Field hf = com.facebook.drawee.view.DraweeView.class.getDeclaredField("mDraweeHolder"); hf.setAccessible(true);
        System.out.println("DBG holder=" + hf.get(v));
        System.out.println("DBG hasImage=" + v.getHierarchy().hasImage() + " controller=" + v.getController());
        DataSource<?> ds = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri("http://api.service.example/api/img/abc"), null);
        for (int i = 0; i < 100 && !ds.isFinished(); i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); Thread.sleep(25); }
        System.out.println("DBG ds finished=" + ds.isFinished() + " failure=" + ds.getFailureCause());
    }
}
