package com.valretor.adt.order;

import android.content.Intent;

import com.valretor.adt.AppTest;
import com.valretor.adt.order.activity.PreviewPresentationActivity;

import org.junit.Test;

import java.util.Map;

public class Tmp12DebugTest extends AppTest {
    @Test
    public void preview() throws Exception {
        login(ANALYST);
        final Thread main = Thread.currentThread();
        Thread dog = new Thread(new Runnable() {
            public void run() {
                try { Thread.sleep(20000); } catch (InterruptedException e) { return; }
                for (StackTraceElement e : main.getStackTrace()) System.out.println("  at " + e);
            }
        });
        dog.setDaemon(true);
        dog.start();
        app.start(new Intent(app.app(), PreviewPresentationActivity.class).putExtra("param_order_id", "ADT2024030406"));
        dog.interrupt();
        System.out.println(app.describe());
        app.screenshot("pp");
    }
}
