/*
 * Drives widgets from the library and the app on a Robolectric activity: a tab strip, a text item
 * view, a scroll helper that reacts to a layout pass, and two entry grids whose taps reach a
 * callback. Each test builds its widget and sets it as content so it is attached to a window. It
 * then supplies data and taps child views. Finally it checks selection, visibility, scroll
 * position or what the callback received.
 */
package com.valretor.adt.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScrollShowViewUtil;
import cn.selrizo.commonlibrary.widget.viewenter.BaseCostomViewEnter;
import cn.selrizo.commonlibrary.widget.viewenter.ViewEnter;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import com.valretor.adt.R;
import com.valretor.adt.view.TextItemView;
import com.valretor.adt.widget.SimpleTabLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Library widgets no screen uses yet, driven as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryWidgetTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void simpleTabLayoutSelectsExactlyTheTappedTab() {
        SimpleTabLayout tabs = new SimpleTabLayout(activity);
        activity.setContentView(tabs);
        tabs.setData(Arrays.asList("全部", "待采集", "已完成"));
        // setData builds the strip as the layout's first child, one group per tab, holding the
        // label at 0 and an indicator at 1.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("待采集", ((TextView) ((ViewGroup) strip.getChildAt(1)).getChildAt(0)).getText().toString());

        // A tapped tab becomes selected and shows its indicator, while the tab that was selected
        // before loses its selection.
        strip.getChildAt(1).performClick();
        assertTrue(strip.getChildAt(1).isSelected());
        assertEquals(View.VISIBLE, ((ViewGroup) strip.getChildAt(1)).getChildAt(1).getVisibility());
        assertFalse(strip.getChildAt(0).isSelected());

        tabs.selected(7); // out of range: the selection stays
        assertTrue(strip.getChildAt(1).isSelected());
    }

    @Test
    public void textItemViewAddsItsTextLayoutUnderTheItem() {
        // The constructor inflates the layout from an empty attribute set, so the bottom container
        // already holds its text layout with no further call.
        TextItemView item = new TextItemView(activity, Robolectric.buildAttributeSet().build());
        ViewGroup bottom = item.findViewById(R.id.cmFlBottomContainer);
        assertEquals(1, bottom.getChildCount());
        assertTrue(bottom.getChildAt(0) instanceof LinearLayout);
    }

    @Test
    public void scrollShowViewScrollsBackWhenNothingCoversTheView() {
        ScrollView container = new ScrollView(activity);
        FrameLayout content = new FrameLayout(activity);
        View bottom = new View(activity);
        content.addView(bottom, new FrameLayout.LayoutParams(100, 100));
        container.addView(content);
        activity.setContentView(container);
        // Scrolling to 50 first makes a later return to 0 observable.
        container.scrollTo(0, 50);
        // The listener is registered after the scroll, so only the next layout pass decides the
        // position.
        ScrollShowViewUtil.addLayoutListener(container, bottom, 10);
        // The global-layout event is fired directly, so the listener runs before the assertion
        // without waiting for a real layout.
        container.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, container.getScrollY());
    }

    @Test
    public void viewEnterShowsItsEntriesAndReportsTheTappedOne() {
        ViewEnter enter = new ViewEnter(activity);
        activity.setContentView(enter);
        final int[] tapped = {-1};
        enter.setCallback(new ViewEnter.OptCallback() {
            @Override
            public void opt(View view, int flag, EnterEntity item) {
                // sign is the first constructor argument of an entity, 5 or 7 below.
                tapped[0] = item.sign;
            }
        });
        enter.setData(Arrays.asList(new EnterEntity(5, "我的订单", "", R.mipmap.icon_all_order),
                new EnterEntity(7, "执业资格", "", R.mipmap.icon_qualification)));
        // Idling the main looper runs anything setData posted, so the entries exist before they
        // are counted and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, enter.getDataSize());
        // Child 1 is the second entry, so the callback must receive sign 7.
        enter.getChildAt(1).performClick();
        assertEquals(7, tapped[0]);
    }

    @Test
    public void customViewEnterReportsTheTappedEntityAfterAnEntityWithoutAView() {
        BaseCostomViewEnter<String> enter = new BaseCostomViewEnter<String>(activity) {
            @Override
            protected View createEnterView(String entity) {
                // An empty string returns null, so that entity gets no child view.
                return entity.isEmpty() ? null : new TextView(activity);
            }
        };
        activity.setContentView(enter);
        final String[] tapped = {null};
        enter.setCallback(new BaseCostomViewEnter.OptCallback<String>() {
            @Override
            public void opt(View childAt, int action, String item) {
                tapped[0] = item;
            }
        });
        // The first entity has no view, so the children are "报告" and "收入". Child 1 therefore
        // stands for the third entity, and the callback must map it back to that entity rather
        // than to list index 1.
        enter.setData(Arrays.asList("", "报告", "收入"));
        enter.getChildAt(1).performClick();
        assertEquals("收入", tapped[0]);
        assertTrue(enter.getChildAt(1).isSelected());
    }
}
