/*
 * Exercises the report configuration screen for the simple, complex and all-reports kinds and for
 * the student report. The screen is reached either from the overview or by starting it directly
 * with the extras the overview would pass. Each save goes through the confirmation dialog in
 * save(). The tests then inspect the backend's stored order through stored() and count its
 * selected entries with selected(). Saved state is read back through the matching report screen,
 * or by reopening the configuration with a later status. Step order matters, because what a save
 * stores is what later screens in the same test show.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valretor.adt.R;
import com.valretor.adt.order.activity.AdvancedReportActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.PreviewPresentationActivity;
import com.valretor.adt.order.activity.ReportConfigurationActivity;
import com.valretor.adt.order.activity.StudentReportActivity;
import com.valretor.adt.order.activity.WebActivity;
import com.valretor.adt.order.response.ElfEntity;
import com.valretor.adt.order.widget.MultipleIntelligenceConfigurationItemView;
import com.valretor.adt.order.widget.TenAdvantagesConfigurationItemView;

import org.junit.Test;

import java.util.List;

/** Configuring the simple, complex and student reports (ReportConfigurationActivity). */
public class ReportConfigurationTest extends ReportTestBase {

    /** Status 31, all reports (20), supplier 华东测评中心. */
    private static final String ALL_REPORTS = "ADT2024030412";

    /** The configuration screen as the overview starts it, with the given order status and type. */
    private void openConfiguration(String orderId, int status, int elfId, int reportType, int settings) {
        // Starts the screen without the overview, so every extra the overview would pass must be
        // supplied here; the postscript extra is always the same fixed text.
        app.start(new Intent(app.app(), ReportConfigurationActivity.class)
                .putExtra("param_order_id", orderId).putExtra("param_order_status", status)
                .putExtra("param_elf_id", elfId).putExtra("param_report_type", reportType)
                .putExtra("param_setting_status", settings).putExtra("param_postscript", "附言内容"));
    }

    private void save() {
        // The save button only opens a confirmation dialog; nothing is submitted until its confirm
        // button is tapped, and the dialog text is checked first.
        app.tap("保存配置");
        assertTrue(app.texts().contains("是否保存配置？"));
        app.tap("确定");
    }

    /** Selected messages in a stored settings section (items and their texts). */
    private static int selected(JsonElement e) {
        // Walks the JSON tree recursively. Arrays add their children's counts. Objects add one
        // when their "selected" member is true, plus the counts of all their members. Primitives
        // count zero. For example,
        // [{"selected":true,"texts":[{"selected":false},{"selected":true}]}] gives 2.
        int n = 0;
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                n += selected(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            n += o.has("selected") && o.get("selected").getAsBoolean() ? 1 : 0;
            for (String k : o.keySet()) {
                n += selected(o.get(k));
            }
        }
        return n;
    }

    @Test
    public void simpleConfigurationSavesTheElfAndPreviewsIt() {
        login(ANALYST);
        openOverview(SIMPLE);
        app.type("etPostscript", "孩子专注力强，建议多阅读。");
        app.tap("获得报告设置");
        // Saving before any elf is picked is refused with a toast, and the screen stays open.
        app.tap("保存配置");
        assertEquals("请选择配置", app.toast());
        // Opens the elf panel; its list shows the ten-finger ordering before an elf is chosen.
        app.tap("llRightContainer");
        assertTrue(app.texts().contains("十指排序"));
        app.tap("tvElvenOwnership");
        app.tap("石精灵·坚毅守护者");
        assertTrue(app.texts().contains("石之家族"));
        save();
        assertEquals("提交成功", app.toast());
        // After a successful save the description is hidden as INVISIBLE, which keeps its layout
        // space.
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.tvConfigReportDesc).getVisibility());
        // stored() returns the live map entry, so these reads see what the save just wrote: elf 1,
        // settings status 1 and status moved from 31 to 32.
        assertEquals(1, stored(SIMPLE).get("elfId").getAsInt());
        assertEquals(1, stored(SIMPLE).get("settingsStatus").getAsInt());
        assertEquals(32, stored(SIMPLE).get("status").getAsInt());

        // tapStarting hands back the started intent, so the preview's extras can be checked
        // directly.
        Intent preview = app.tapStarting("预览报告");
        assertEquals(PreviewPresentationActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("param_is_preview", false));
        assertEquals(SIMPLE, preview.getStringExtra("param_order_id"));
        assertEquals("孩子专注力强，建议多阅读。", preview.getStringExtra("param_postscript"));
        assertEquals(1, ((ElfEntity) preview.getSerializableExtra("param_elf_entity")).getId().intValue());

        // the order's simple report carries the postscript as 分析师附言
        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, SIMPLE));
        // The report reached from the order detail must show the postscript that was typed on the
        // overview before saving.
        app.tap("查看报告");
        app.tap("获得报告");
        assertEquals(PreviewPresentationActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("孩子专注力强，建议多阅读。"));

        // a stored elf comes preselected, so it previews without a pick
        openConfiguration("ADT2024030409", 32, 2, 1, 1);
        app.tap("llRightContainer");
        assertTrue(app.texts().contains("水精灵·灵动调和者"));
        // Here the preview's elf id 2 comes from the elf id passed at start, with no pick made on
        // the screen.
        assertEquals(2, ((ElfEntity) app.tapStarting("预览报告").getSerializableExtra("param_elf_entity")).getId().intValue());
    }

    @Test
    public void complexConfigurationSavesItsSelectionAndGetsItBack() {
        login(ANALYST);
        openOverview(COMPLEX);
        app.tap("获得报告设置");
        // For the complex kind the preview button is GONE, so saving is the only way on.
        assertEquals(View.GONE, app.current().findViewById(R.id.tvPreviewReport).getVisibility());
        // untick the first text of the first advantage
        app.tap("十大优势");
        // app.view finds the first selection switch, which belongs to the first text of rank 1;
        // that text's sibling title is captured before the switch is toggled.
        app.tap("排序 1");
        View tick = app.view("cbSelectedSwitch");
        String unticked = ((TextView) ((View) tick.getParent()).findViewById(R.id.tvTitle)).getText().toString();
        app.tap("cbSelectedSwitch");
        save();
        assertEquals("提交成功", app.toast());
        // For the complex kind, a successful save moves on to the web page instead of staying on
        // this screen.
        assertEquals(WebActivity.class, app.current().getClass());
        JsonObject settings = stored(COMPLEX).getAsJsonObject("settings");
        int sdys = selected(settings.get("sdys"));
        int dyzn = selected(settings.get("dyzn"));
        // Both sections must still hold selections after one text is unticked; the exact counts
        // are kept for the comparison at the end.
        assertTrue(sdys > 0 && dyzn > 0);
        assertEquals(2, stored(COMPLEX).get("settingsStatus").getAsInt());
        // Unlike the simple kind, which moved to 32, the complex order's status stays 31 after
        // saving.
        assertEquals(31, stored(COMPLEX).get("status").getAsInt());

        // the advanced report's first advantage (R1) keeps its other texts but lacks the unticked one
        openOverview(COMPLEX);
        app.tap("获得报告");
        assertEquals(AdvancedReportActivity.class, app.current().getClass());
        List<String> texts = app.texts();
        // texts is the shown strings in screen order: the heading, the label "R1", then R1's texts
        // up to the next label matching R or L and a digit from 1 to 5. So from skips two entries
        // and to stops at that next label.
        int from = texts.indexOf("十大优势") + 2;
        int to = from;
        while (!texts.get(to).matches("[RL][1-5]")) {
            to++;
        }
        // Confirms that the label before the range is R1, so the range really is the first
        // advantage.
        assertEquals("R1", texts.get(from - 1));
        assertFalse(texts.subList(from, to).contains("【" + unticked + "】"));
        // The range must still hold bracketed texts, so only the unticked text was dropped.
        assertTrue(texts.subList(from, to).toString().contains("】"));

        // a reported order's screen shows the stand-in's marks as they come: the saved selection
        openConfiguration(COMPLEX, 33, 0, 2, 2);
        TenAdvantagesConfigurationItemView sdysView = (TenAdvantagesConfigurationItemView) app.current().findViewById(R.id.viewSdys);
        MultipleIntelligenceConfigurationItemView dyznView = (MultipleIntelligenceConfigurationItemView) app.current().findViewById(R.id.viewDyzn);
        // Gson turns each view's current selection into a tree, so the same recursive count
        // applies; equal counts show the reopened screen marks what was saved.
        assertEquals(sdys, selected(new Gson().toJsonTree(sdysView.getSelectdConfiguration())));
        assertEquals(dyzn, selected(new Gson().toJsonTree(dyznView.getSelectdConfiguration())));
    }

    @Test
    public void allReportsConfigurationSavesTheElfWithTheSectionsAndOpensAReport() {
        login(ANALYST);
        openOverview(ALL_REPORTS);
        app.tap("获得报告设置");
        assertTrue(app.texts().contains("十大优势"));
        app.tap("llRightContainer");
        app.tap("tvElvenOwnership");
        app.tap("石精灵·坚毅守护者");
        save();
        assertEquals("提交成功", app.toast());
        // For the all-reports kind, settings status becomes 20 and the elf is stored alongside the
        // section settings.
        assertEquals(20, stored(ALL_REPORTS).get("settingsStatus").getAsInt());
        assertEquals(1, stored(ALL_REPORTS).get("elfId").getAsInt());
        assertTrue(selected(stored(ALL_REPORTS).getAsJsonObject("settings")) > 0);

        openOverview(ALL_REPORTS);
        app.tap("获得报告");
        // The all-reports order opens the preview screen rather than the advanced report.
        assertEquals(PreviewPresentationActivity.class, app.current().getClass());
    }

    @Test
    public void saveRefusalsStudentReportAndBack() {
        login(ANALYST);
        // reported complex order with nothing saved: nothing comes selected
        openConfiguration(COMPLEX, 33, 0, 2, 0);
        app.tap("保存配置");
        assertEquals("未发现任何配置项", app.toast());

        // With report type 6, saving answers with a configuration error instead of the dialog.
        openConfiguration(COMPLEX, 31, 0, 6, 0);
        app.tap("保存配置");
        assertEquals("配置错误, 请退出后重试...", app.toast());
        app.back();
        assertTrue(app.texts().contains("数据没有保存，返回将丢失，是否返回？"));
        // Declining the discard dialog keeps the screen open; confirming it on the second back
        // closes it, leaving the screen started earlier in front.
        app.tap("那算了");
        assertFalse(app.current().isFinishing());
        app.back();
        app.tap("依然返回");
        assertEquals(ReportConfigurationActivity.class, app.current().getClass());

        // the student report loads and saves its sections and opens the student report
        openConfiguration(STUDENT, 31, 0, 3, 0);
        // Report type 3 loads its sections with entries already selected, so saving needs no
        // picks.
        save();
        assertEquals("提交成功", app.toast());
        assertEquals(3, stored(STUDENT).get("settingsStatus").getAsInt());
        assertTrue(selected(stored(STUDENT).getAsJsonObject("settings")) > 0);
        assertEquals(StudentReportActivity.class, app.current().getClass());
        // When the student report is started after a save, it carries the flag that sends its back
        // action to the main screen.
        assertTrue(app.current().getIntent().getBooleanExtra("param_is_goto_main", false));
    }
}
