/*
 * Tests the analyst's overview screen: the figures in its grids, which report screen the report
 * button opens for each report kind, and when the settings entry is shown. Expected figures are
 * recomputed from the backend order's stored finger interpretations with rc, finger and share, so
 * the checks follow whatever counts the data holds. The first test then edits R2's counts in place
 * under the backend's lock. It reopens the overview through the order detail, so the new reply
 * must change the figures and R2's rank. Grid cells are read by row and column through cell.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valretor.adt.order.activity.AdvancedReportActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.PreviewPresentationActivity;
import com.valretor.adt.order.activity.ReportConfigurationActivity;
import com.valretor.adt.order.activity.StudentReportActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** The analysis overview (UserReportActivity) of an analyst's order. */
public class UserReportTest extends ReportTestBase {

    /**
     * View ids of the overview's grids, looked up by name through cell and app.view.
     */
    private static final String PERSONALITY = "viewUserReportPersonalityTest";
    private static final String THOUGHT = "viewUserReportThoughtTendencyTest";
    private static final String LEARNING = "viewUserReportLearningPotentialTest";
    private static final String MULTIPLE = "viewUserReportMultipleIntelligenceTest";

    /**
     * A finger's ridge count is the larger of its left and right counts, and an empty string
     * counts as 0; for example, lrc "12" and rrc "" give 12.
     */
    private static int rc(JsonObject finger) {
        int rc = 0;
        for (String k : new String[]{"lrc", "rrc"}) {
            String v = finger.get(k).getAsString();
            rc = Math.max(rc, v.isEmpty() ? 0 : Integer.parseInt(v));
        }
        return rc;
    }

    /**
     * Searches the stored interpretations by finger name in order; if none matches, the test fails
     * with the missing name.
     */
    private JsonObject finger(String orderId, String name) {
        for (JsonElement e : stored(orderId).getAsJsonArray("interpretations")) {
            if (name.equals(e.getAsJsonObject().get("finger").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Gives a one-decimal percentage rounded half up. For example, part 7 and total 60 give
     * 7000/60 = 116.67, which rounds to 117, then 11.7 and "11.7". Locale.ROOT keeps the decimal
     * point independent of the default locale.
     */
    private static String share(int part, int total) {
        return String.format(Locale.ROOT, "%.1f", Math.round(part * 1000.0 / total) / 10.0);
    }

    /** TFRC, R2's pattern and strength and the left brain share, as the stored counts give them. */
    private void assertFiguresOfStoredCounts() {
        // tfrc sums all ten fingers' counts, while right sums only the fingers whose names start
        // with R.
        int tfrc = 0;
        int right = 0;
        for (String f : new String[]{"R1", "R2", "R3", "R4", "R5", "L1", "L2", "L3", "L4", "L5"}) {
            tfrc += rc(finger(SIMPLE, f));
            right += f.startsWith("R") ? rc(finger(SIMPLE, f)) : 0;
        }
        assertEquals(String.valueOf(tfrc), cell(LEARNING, 4, 1));
        assertEquals(finger(SIMPLE, "R2").get("fcode").getAsString(), cell(PERSONALITY, 2, 2));
        assertEquals(share(rc(finger(SIMPLE, "R2")), tfrc), cell(PERSONALITY, 5, 2));
        // The left-brain label must carry the right hand's share of the total.
        assertEquals("左脑(" + share(right, tfrc) + "%)", cell(THOUGHT, 0, 1));
    }

    @Test
    public void overviewFiguresFollowTheStoredRidgeCounts() {
        login(ANALYST);
        openOverview(SIMPLE);
        assertTrue(app.texts().contains("郑晓彤"));
        assertFiguresOfStoredCounts();
        assertEquals("LIFT(41.5)", cell(LEARNING, 5, 1));

        // R2's rank among the ten fingers; before the edit it is 10.
        assertEquals("10", cell(PERSONALITY, 6, 2));

        // the multiple intelligences grid shows the eight ranks under their values
        assertEquals("rows 多元智能, 数值, 排序", 3, ((ViewGroup) app.view(MULTIPLE)).getChildCount());
        assertEquals("排   序", cell(MULTIPLE, 2, 0));
        List<String> ranks = new ArrayList<>();
        for (int j = 1; j <= 8; j++) {
            ranks.add(cell(MULTIPLE, 2, j));
        }
        // Only the set of values matters, so the ranks are sorted before being compared with 1 to
        // 8.
        Collections.sort(ranks);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8"), ranks);

        // the stored interpretation changes: R2 gets the highest ridge count
        synchronized (backend) {
            // With lrc 40 and rrc 38, rc gives 40, which the test expects to be the highest count,
            // so R2's rank becomes 1.
            finger(SIMPLE, "R2").addProperty("lrc", "40");
            finger(SIMPLE, "R2").addProperty("rrc", "38");
        }
        // Going through the detail and back opens a new overview, which fetches the edited counts.
        app.tap("查看订单详情");
        assertEquals(OrderDetailSinglePersonPlusActivity.class, app.current().getClass());
        app.tap("tvBottomOpt");
        assertFiguresOfStoredCounts();
        assertEquals("1", cell(PERSONALITY, 6, 2));
    }

    @Test
    public void getReportOpensTheReportOfTheConfiguredKind() {
        login(ANALYST);
        openOverview(SIMPLE);
        app.tap("获得报告");
        // This order has no configuration yet, so the report button only shows a toast.
        assertEquals("未检测到您当前有任何配置信息", app.toast());

        openOverview("ADT2024030406");
        Intent simple = app.tapStarting("tvReport");
        assertEquals(PreviewPresentationActivity.class.getName(), simple.getComponent().getClassName());
        assertEquals("ADT2024030406", simple.getStringExtra("param_order_id"));
        // The default is true, so reading false proves the extra was set to false.
        assertFalse(simple.getBooleanExtra("param_is_preview", true));

        openOverview("ADT2024030407");
        Intent complex = app.tapStarting("tvReport");
        assertEquals(AdvancedReportActivity.class.getName(), complex.getComponent().getClassName());
        // The advanced report reads its order id under the key spelled "param_orider_id".
        assertEquals("ADT2024030407", complex.getStringExtra("param_orider_id"));

        openOverview("ADT2024030408");
        Intent student = app.tapStarting("tvReport");
        assertEquals(StudentReportActivity.class.getName(), student.getComponent().getClassName());
        // As above, the default of true makes false prove that the flag was passed as false.
        assertFalse(student.getBooleanExtra("param_is_goto_main", true));
    }

    @Test
    public void reportSettingsOfferedOnlyWhileTheOrderLacksThem() {
        login(ANALYST);
        openOverview(SIMPLE);
        assertEquals(View.VISIBLE, app.view("tvReportConfig").getVisibility());
        Intent config = app.tapStarting("tvReportConfig");
        assertEquals(ReportConfigurationActivity.class.getName(), config.getComponent().getClassName());
        assertEquals(SIMPLE, config.getStringExtra("param_order_id"));
        assertEquals(1, config.getIntExtra("param_report_type", -1));
        // The unconfigured simple order passes report type 1 and settings status 0 to the
        // configuration screen.
        assertEquals(0, config.getIntExtra("param_setting_status", -1));

        openOverview(COMPLEX);
        assertEquals(View.VISIBLE, app.current().findViewById(com.valretor.adt.R.id.tvReportConfig).getVisibility());
        openOverview(STUDENT);
        // For the student order the entry is INVISIBLE, keeping its space, while the reported
        // orders below use GONE.
        assertEquals(View.INVISIBLE, app.current().findViewById(com.valretor.adt.R.id.tvReportConfig).getVisibility());
        // reported (33) and configured complex (34, settings 2)
        openOverview("ADT2024030406");
        assertEquals(View.GONE, app.current().findViewById(com.valretor.adt.R.id.tvReportConfig).getVisibility());
        openOverview("ADT2024030410");
        assertEquals(View.GONE, app.current().findViewById(com.valretor.adt.R.id.tvReportConfig).getVisibility());
    }
}
