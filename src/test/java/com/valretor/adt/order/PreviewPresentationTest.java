package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valretor.adt.order.activity.PreviewPresentationActivity;
import com.valretor.adt.order.activity.UserReportActivity;
import com.valretor.adt.order.response.ElfEntity;

import org.junit.Test;

/**
 * Simple report: the report of a configured order, and the preview the simple configuration
 * opens with the chosen elf and postscript.
 */
public class PreviewPresentationTest extends ReportViewTestBase {

    @Test
    public void simpleReportOfAConfiguredOrderShowsItsElfAndFigures() throws Exception {
        login(ANALYST);
        openReport(SIMPLE);
        assertEquals(PreviewPresentationActivity.class, app.current().getClass());
        // person, maxim, author card, summary, elf, mindset bars, study and the AI ranking
        assertShows("陈小明", "男", "在校学生", "深圳实验小学", "五年级二班", "锲而不舍，金石可镂。", "荀子",
                "张分析", "高级分析师", "孩子逻辑与执行力突出，建议多参与团队项目，培养表达能力。",
                "R1 双斗 Wc", "主导指纹", "沉稳坚定，目标明确，一旦认定便全力以赴。", "36.4", "学习力",
                "24.8%", "75.2%", "129", "学习潜能 TFRC", "21.7", "肢体运作");
        assertVisibility(View.GONE, "viewEvaluationCompany", "viewEvaluationOther", "tvReadMorePostscript");
        // the elf's cover comes from the image URL, sized to the view's width
        assertTrue("elf cover loaded", imageLoaded("sdvSpirit"));
        View spirit = app.view("sdvSpirit");
        assertEquals(spirit.getWidth() * 200 / 320, spirit.getLayoutParams().height);
        app.tap("< 返回");
        assertEquals(UserReportActivity.class, app.current().getClass());
    }

    @Test
    public void previewTakesTheChosenElfAndPostscriptAndFoldsALongOne() {
        login(ANALYST);
        // a preview without its elf cannot be shown
        app.start(preview());
        assertEquals("重要数据缺失", app.toast());
        assertFalse(app.current() instanceof PreviewPresentationActivity);

        ElfEntity elf = new ElfEntity();
        elf.setCover("elf_02.png");
        elf.setDescription("预览的精灵说明");
        elf.setContent("预览的名言");
        elf.setAuthor("预览作者");
        StringBuilder postscript = new StringBuilder("第1行");
        for (int i = 2; i <= 12; i++) {
            postscript.append("\n第").append(i).append("行");
        }
        app.start(preview().putExtra("param_elf_entity", elf).putExtra("param_postscript", postscript.toString()));
        // the server's elf, maxim and remark give way to the chosen ones and the signed-in analyst
        assertShows("预览的精灵说明", "预览的名言", "预览作者", "张分析", "认证分析师L8", "陈小明");
        TextView postscriptView = (TextView) app.view("tvPostscript");
        assertEquals(postscript.toString(), postscriptView.getText().toString());
        assertEquals(9, postscriptView.getMaxLines());
        app.tap("阅读全文");
        assertEquals(Integer.MAX_VALUE, postscriptView.getMaxLines());
        app.tap("折叠全文");
        assertEquals(9, postscriptView.getMaxLines());
        assertShows("阅读全文");
    }

    @Test
    public void anOrderWithoutAReportShowsTheErrorAndRetries() {
        login(ANALYST);
        app.start(new Intent(app.app(), PreviewPresentationActivity.class).putExtra("param_order_id", "ADT2099999999"));
        assertEquals("订单不存在", app.toast());
        assertShows("加载失败", "点击重试");
        app.tap("点击重试");
        assertEquals(PreviewPresentationActivity.class, app.current().getClass());
        assertShows("加载失败");
    }

    private Intent preview() {
        return new Intent(app.app(), PreviewPresentationActivity.class)
                .putExtra("param_order_id", SIMPLE).putExtra("param_is_preview", true);
    }
}
