package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valretor.adt.order.activity.AdvancedReportActivity;
import com.valretor.adt.order.activity.ReportTabItemDetailActivity;

import org.junit.Test;

/**
 * Tab detail: a report item's tabs switch its text, and the text opens in full with its title.
 */
public class ReportTabItemDetailTest extends ReportViewTestBase {

    @Test
    public void aTabItemOpensItsDetail() {
        login(ANALYST);
        openReport(COMPLEX);
        // the first item's first tab is selected; another tab shows its own text
        app.tap("性格盲点");
        app.tap("容易受周围人的情绪与意见影响。");
        assertEquals(ReportTabItemDetailActivity.class, app.current().getClass());
        assertEquals("性格盲点", ((TextView) app.view("tvTitle")).getText().toString());
        assertEquals("容易受周围人的情绪与意见影响。\n做决定时常需要他人肯定。\n",
                ((TextView) app.view("tvContent")).getText().toString());
        app.tap("< 返回");
        assertEquals(AdvancedReportActivity.class, app.current().getClass());
    }
}
