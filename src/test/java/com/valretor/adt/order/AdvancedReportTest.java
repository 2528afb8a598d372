package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.valretor.adt.main.MainActivity;
import com.valretor.adt.order.activity.AdvancedReportActivity;
import com.valretor.adt.order.activity.UserReportActivity;

import org.junit.Test;

/**
 * Advanced report: the cover, the scales and the sections saved by the report configuration.
 */
public class AdvancedReportTest extends ReportViewTestBase {

    private static final String[] SECTIONS = {"llCharacterTraitsContainer", "llSdysContainer",
            "llSdgyContainer", "llCongenitalBehaviorContainer", "llDyznContainer"};

    @Test
    public void advancedReportShowsTheSavedSections() {
        login(ANALYST);
        openReport(COMPLEX);
        assertEquals(AdvancedReportActivity.class, app.current().getClass());
        assertVisibility(View.VISIBLE, SECTIONS);
        // cover (no gender row without a known gender), scales
        assertShows("姓名: 林小雨", "生日: 2010-09-02", "左脑54.8", "肢体运动", "23.1");
        assertVisibility(View.GONE, "tvSex");
        // xgtz: name(pattern) with the item's rate; sdys with its chosen items; sdgy with the rate
        // put into its warning; xtxwdj; dyzn with 展现 rates and 建议
        assertShows("水之精灵(【水】正箕 Lu)", "概率: 80%", "执行管理", "右手拇指：代表执行力与自我管理，是把想法落地的能力。",
                "【自主学习】", "展现率: 80%", "六要", "闪电警语", "约 80% 的可能会因为噪音而分心，学习时请保持安静。",
                "动机型", "行为习惯", "运用身体表达想法与灵巧操作物体的能力。", "动作协调，动手能力强。", "80%",
                "每天保证一小时户外运动。");
        app.back();
        assertEquals(UserReportActivity.class, app.current().getClass());
    }

    @Test
    public void anOrderWithoutSavedSettingsShowsNoSectionsAndGoesBackToMain() {
        login(ANALYST);
        // status 31, complex, nothing configured yet; opened as after a configuration (gotoMain)
        app.start(new Intent(app.app(), AdvancedReportActivity.class)
                .putExtra("param_orider_id", "ADT2024030404").putExtra("param_is_goto_main", true));
        assertShows("性格特点评估量表", "多元智能评估量表");
        assertVisibility(View.GONE, SECTIONS);
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());
    }
}
