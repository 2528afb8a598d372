package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.AppTest;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.UserReportActivity;

import java.time.Duration;
import java.util.List;

/**
 * Helpers of the report screen tests: a report opened as the analyst reaches it, from
 * the order detail through the analysis overview, and checks on what a screen shows.
 */
public abstract class ReportViewTestBase extends AppTest {

    /** Status 33, reports issued: simple (elf 1), complex (settings saved), student (settings 20). */
    static final String SIMPLE = "ADT2024030406";
    static final String COMPLEX = "ADT2024030407";
    static final String STUDENT = "ADT2024030408";

    /** The order's detail, its analysis overview, then 获得报告. */
    void openReport(String orderId) {
        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, orderId));
        app.tap("tvBottomOpt");
        assertEquals(UserReportActivity.class, app.current().getClass());
        app.tap("tvReport");
    }

    void assertShows(String... texts) {
        List<String> shown = app.texts();
        for (String t : texts) {
            assertTrue("shows " + t, shown.contains(t));
        }
    }

    void assertVisibility(int visibility, String... ids) {
        for (String id : ids) {
            assertEquals(id, visibility, app.current().findViewById(
                    app.app().getResources().getIdentifier(id, "id", app.app().getPackageName())).getVisibility());
        }
    }

    /** Waits until the drawee has its image (Fresco decodes on its own threads). */
    boolean imageLoaded(String id) throws InterruptedException {
        SimpleDraweeView image = (SimpleDraweeView) app.view(id);
        for (int i = 0; i < 400 && !image.getHierarchy().hasImage(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        return image.getHierarchy().hasImage() && image.getVisibility() == View.VISIBLE;
    }
}
