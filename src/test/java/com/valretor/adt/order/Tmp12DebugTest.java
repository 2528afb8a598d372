package com.valretor.adt.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.valretor.adt.AppTest;
import com.valretor.adt.order.activity.AdvancedReportActivity;
import com.valretor.adt.order.activity.PreviewPresentationActivity;
import com.valretor.adt.order.activity.StudentReportActivity;
import com.valretor.adt.order.activity.ViewReportActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tmp12DebugTest extends AppTest {
    @Test
    public void screens() throws Exception {
        login(ANALYST);
        final Thread main = Thread.currentThread();
        Thread dog = new Thread(new Runnable() {
            public void run() {
                try { Thread.sleep(400000); } catch (InterruptedException e) { return; }
                StringBuilder sb = new StringBuilder("WATCHDOG\n");
                for (int k = 0; k < 5; k++) {
                    for (StackTraceElement e : main.getStackTrace()) {
                        String t = e.toString();
                        if (t.contains("LambdaForm") || t.contains("MethodHandle") || t.contains("Invokers") || t.contains("$$robo$$")) continue;
                        sb.append("  at ").append(t).append('\n');
                    }
                    sb.append("-----\n");
                    try { Thread.sleep(2000); } catch (InterruptedException e) { return; }
                }
                try (FileOutputStream f = new FileOutputStream("/tmp/build-12/watchdog.txt")) {
                    f.write(sb.toString().getBytes());
                } catch (Exception e) {
                }
                Runtime.getRuntime().halt(3);
            }
        });
        dog.setDaemon(true);
        dog.start();
        String which = System.getProperty("tmp12", "p,a,s,v");
        if (which.contains("x")) {
            long t0 = System.currentTimeMillis();
            app.settle();
            try (FileOutputStream f = new FileOutputStream("/tmp/build-12/timing.txt")) {
                f.write(("main advance ms " + (System.currentTimeMillis() - t0)).getBytes());
            }
        }
        if (which.contains("p")) {
            app.start(new Intent(app.app(), PreviewPresentationActivity.class).putExtra("param_order_id", "ADT2024030406"));
            System.out.println("started p");
            app.settle();
            System.out.println(app.describe());
            tall("p");
        }
        if (which.contains("a")) {
            app.start(new Intent(app.app(), AdvancedReportActivity.class).putExtra("param_orider_id", "ADT2024030407"));
            app.settle();
            System.out.println(app.describe());
            tall("a");
        }
        if (which.contains("s")) {
            app.start(new Intent(app.app(), StudentReportActivity.class).putExtra("param_orider_id", "ADT2024030408"));
            app.settle();
            System.out.println(app.describe());
            tall("s");
        }
        if (which.contains("v")) {
            app.start(new Intent(app.app(), ViewReportActivity.class).putExtra("param_report_url", "http://api.service.example/api/file/ADT2024030406.pdf"));
            app.settle();
            System.out.println(app.describe() + " toast=" + app.toast());
            app.screenshot("v");
        }
    }

    private void tall(String name) throws Exception {
        ScrollView sv = find(app.current().getWindow().getDecorView());
        int h = sv.getChildAt(0).getHeight(), vh = sv.getHeight();
        int step = Integer.getInteger("tmp12step", 1);
        for (int i = 0; i * vh < h; i += step) {
            sv.scrollTo(0, i * vh);
            app.settle();
            app.screenshot("tall_" + name + "_" + i);
        }
        sv.scrollTo(0, 0);
        app.settle();
        System.out.println("tall " + name + " h=" + h + " vh=" + vh);
    }

    private static ScrollView find(View v) {
        if (v instanceof ScrollView) return (ScrollView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ScrollView s = find(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
