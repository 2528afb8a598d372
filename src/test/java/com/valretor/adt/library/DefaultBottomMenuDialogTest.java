/*
 * Shows each default bottom menu on a Robolectric activity, feeds it items, taps item views and
 * footer views, and records every listener call as a joined string. One assertion can then check
 * both the order and the arguments of the calls. The first menu keeps one selected item, which its
 * bottom area reports back. The second reports an item tap and a cancel, and rebuilds its rows
 * whenever setData is called.
 */
package com.valretor.adt.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenu2Dialog;
import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenuDialog;
import cn.selrizo.commonlibrary.widget.bottommenudialog.DefaultBottomMenu2Dialog;
import cn.selrizo.commonlibrary.widget.bottommenudialog.DefaultBottomMenuDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two default bottom menus, as a caller would show and use them. */
@RunWith(RobolectricTestRunner.class)
public class DefaultBottomMenuDialogTest {

    /**
     * setup() takes the activity through create, start and resume, so the dialogs have a window to
     * attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aTappedItemIsSelectedAndTheBottomReportsTheSelection() {
        DefaultBottomMenuDialog dialog = new DefaultBottomMenuDialog(activity);
        final List<String> seen = new ArrayList<>();
        // Each call is flattened to "optType:content:index:end" so the list comparison below
        // checks order and arguments together.
        dialog.setListener(new BaseBottomMenuDialog.OnMenuListener<String>() {
            @Override
            public void opt(View view, int optType, String content, int index, boolean end) {
                seen.add(optType + ":" + content + ":" + index + ":" + end);
            }
        });
        dialog.setMenu(Arrays.asList("在校学生", "企事业单位及政府机构", "其他"));
        dialog.show();
        ViewGroup menus = dialog.findViewById(R.id.cmLlCenterContainer);
        // Items alternate with dividers: three items give 3 + 2 = 5 children, and the item at
        // index 2 is child 4.
        assertEquals("three items with a divider between each", 5, menus.getChildCount());

        // The tapped item is the last of the three, so the item callback arrives with index 2 and
        // end true.
        menus.getChildAt(4).performClick();
        assertTrue(menus.getChildAt(4).isSelected());
        assertFalse(menus.getChildAt(0).isSelected());
        // The bottom container reports the current selection rather than a new one, so its content
        // and index repeat those of the tapped item.
        dialog.findViewById(R.id.cmFlBottomContainer).performClick();
        assertEquals(Arrays.asList(BaseBottomMenuDialog.OPT_ITEM_CLICKED + ":其他:2:true",
                BaseBottomMenuDialog.OPT_BOTTOMCLICKED + ":其他:2:true"), seen);

        // Selecting child 0 clears the selection on the item chosen before.
        dialog.selected(-3); // clamped to the first item
        assertTrue(menus.getChildAt(0).isSelected());
        assertFalse(menus.getChildAt(4).isSelected());
    }

    @Test
    public void theSecondMenuReportsItemsAndCancel() {
        DefaultBottomMenu2Dialog dialog = new DefaultBottomMenu2Dialog(activity);
        final List<String> seen = new ArrayList<>();
        // Each call is recorded as "optType:index:item", so a cancel shows up with index -1 and a
        // null item.
        dialog.setMenuCallback(new BaseBottomMenu2Dialog.OnMenuCallback<String>() {
            @Override
            public void onMenuClicked(View view, int optType, int index, String item) {
                seen.add(optType + ":" + index + ":" + item);
            }
        });
        dialog.setTitle("选择操作");
        dialog.setTitle(""); // an empty title keeps the last one
        dialog.setData(Arrays.asList("用相机拍照", "从相册中选择"));
        dialog.show();
        assertEquals("选择操作", ((TextView) dialog.findViewById(R.id.cmTvTitle)).getText().toString());
        ViewGroup menus = dialog.findViewById(R.id.cmLlCenterContainer);
        // This menu has no dividers: child 1 is the second item, and its first child is the label.
        assertEquals("从相册中选择", ((TextView) ((ViewGroup) menus.getChildAt(1)).getChildAt(0)).getText().toString());

        menus.getChildAt(1).performClick();
        // The cancel view reports OPT_CANCLE with no item, after the item tap, in that order.
        dialog.findViewById(R.id.cmTvCancel).performClick();
        assertEquals(Arrays.asList(BaseBottomMenu2Dialog.OPT_ITEM + ":1:从相册中选择",
                BaseBottomMenu2Dialog.OPT_CANCLE + ":-1:null"), seen);

        // setData(null) empties the container instead of throwing, so getChildAt(0) returns null.
        dialog.setData(null);
        assertEquals(0, menus.getChildCount());
        assertNull(menus.getChildAt(0));
    }
}
