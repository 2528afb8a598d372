/*
 * Opens issued student reports and checks what StudentReportActivity renders: fixed headings,
 * analysis texts, figures, and texts filled in with the person's name and a pronoun that follows
 * their gender. The first test reaches the report through the overview. The second starts it
 * directly, as a save does, with the go-to-main flag, and checks that back lands on MainActivity.
 * text() reads a TextView by its id.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretor.adt.main.MainActivity;
import com.valretor.adt.order.activity.StudentReportActivity;

import org.junit.Test;

/**
 * Student report: the analyses, the lightning advantages and the fixed texts with the tested
 * person's name and pronoun.
 */
public class StudentReportTest extends ReportViewTestBase {

    @Test
    public void studentReportShowsTheAnalysesAndTheSavedSections() {
        login(ANALYST);
        openReport(STUDENT);
        assertEquals(StudentReportActivity.class, app.current().getClass());
        assertShows("姓名: 黄志强", "性别: 男", "【意愿度分析】", "【学习精力分析】", "【温馨提示】",
                "听觉型学习特质占 36.0%，学习意愿在方法契合时最强。", "内在主性格-水之精灵", "精确分析: 展现率: 80%",
                "约 80% 的可能会因为噪音而分心，学习时请保持安静。", "41.3", "58.7", "动机型", "肢体运作");
        assertTrue(text("tvBaipishu").startsWith("首先，在此恭喜黄志强拥有这份“个人优势白皮书”，当拿到这份令人期待的白皮书时，建议他依照"));
        assertTrue(text("tvLastMsg").contains("请他要特别关注"));
        // lightning advantages: the right hand's fingers first, then the left hand's
        ViewGroup rows = (ViewGroup) app.view("viewSdys2/llContainer");
        // Each row is either a finger row with a tvFinger view, recorded by its label's first
        // character (its hand), or a separator without one, recorded as "|".
        StringBuilder fingers = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView finger = rows.getChildAt(i).findViewById(com.valretor.adt.R.id.tvFinger);
            fingers.append(finger == null ? "|" : finger.getText().toString().substring(0, 1));
        }
        // Expects five right-hand rows, a separator, then five left-hand rows, in that order.
        assertEquals("RRRRR|LLLLL", fingers.toString());
        // On this screen the other lightning-advantage container stays GONE.
        assertVisibility(View.GONE, "llSdysContainer");
    }

    @Test
    public void aFemalePersonGetsHerPronounAndGotoMainReturnsToMain() {
        login(ANALYST);
        // as after saving a student configuration; 林小雨 is female
        app.start(new Intent(app.app(), StudentReportActivity.class)
                .putExtra("param_orider_id", COMPLEX).putExtra("param_is_goto_main", true));
        // The intent is started with the extra key spelled "param_orider_id"; the order passed is
        // COMPLEX, whose tested person is female.
        assertShows("姓名: 林小雨", "性别: 女");
        assertTrue(text("tvBaipishu").contains("建议她依照下列步骤"));
        assertTrue(text("tvTebieTiXing").endsWith("请与林小雨的专属服务人员咨询。"));
        // With the go-to-main flag set, back leads to MainActivity instead of the previous screen.
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
