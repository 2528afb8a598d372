/*
 * Shows a popup with a non-looping wheel of 24 fingerprint texture entries, lets the user pick one
 * and reports the pick to every registered listener. The constructor runs initView,
 * registerListener and bindData in that order, because listeners and data need the inflated wheel
 * and label to exist. Scrolling the wheel records the current item and shows its name on the
 * label, and tapping the label pushes that item to the listeners. Callers can also pick by list
 * index with selected() or by abbreviation with setSelected(), which notify the listeners
 * directly. Each entry is a FingerprintTexture carrying a name, abbreviation, sub-type list and
 * optional FingerprintLimit rules.
 */
package com.valretor.adt.collection.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.util.WheelUtils;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 纹路选择弹出框
 */

public class FingerprintTexturePop extends PopupWindow {
    /**
     * Wheel holding the FingerprintTexture entries; its list is also read back by selected() and
     * getPosition() for lookups.
     */
    private WheelView<FingerprintTexture> viewWheel;
    /**
     * Label that shows the name of the item currently under the wheel. Its click is what confirms
     * a choice, and its tag is reused as a holder for the chosen entry.
     */
    private TextView tvSelectedValue;
    /**
     * Callbacks added through addListener. They are called in insertion order on a confirmed
     * click, from selected(), and with (-1, null) from setSelected() when a key is not found. A
     * listener registered after a selection only sees later ones.
     */
    private List<WheelView.OnWheelItemSelectedListener<FingerprintTexture>> mListeners = new ArrayList<>();
    /**
     * Entry most recently reported by the wheel's own selection callback; it stays null until the
     * wheel fires at least once, and the label click does nothing while it is null.
     */
    private FingerprintTexture mPulleySelectedValue;
    private Context mContext;
    /**
     * Value stored by setHand; the code shown here does not read it.
     */
    private int mHand;

    /**
     * Order matters: registerListener and bindData both dereference viewWheel and tvSelectedValue,
     * which stay null until initView has run.
     */
    public FingerprintTexturePop(Context context) {
        mContext = context;

        initView();
        registerListener();
        bindData();
    }

    /**
     * Inflates the layout, configures the wheel's look and behavior, and sizes the popup to its
     * content.
     */
    private void initView() {
        View rootView = View.inflate(mContext, R.layout.pop_fingerprint_texture_value_selector, null);
        setContentView(rootView);

        // The cast is unchecked: the layout must declare a WheelView under this id, or the cast
        // throws at runtime.
        viewWheel = (WheelView<FingerprintTexture>) rootView.findViewById(R.id.viewWheel);
        tvSelectedValue = (TextView) rootView.findViewById(R.id.tvSelectedValue);

        // The adapter must be set before bindData hands over the list, since it is what turns each
        // entry into a row showing its name.
        viewWheel.setWheelAdapter(new FingerprintTextureAdapter());
        viewWheel.setWheelSize(11);
        viewWheel.setSkin(WheelView.Skin.None);
        // With looping off, scrolling stops at the first and last entries instead of wrapping
        // around.
        viewWheel.setLoop(false);
        // Rows cannot be tapped to select; only scrolling changes the selection, and the separate
        // label confirms it.
        viewWheel.setWheelClickable(false);
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        viewWheel.setStyle(wheelViewStyle);
        viewWheel.setBackgroud(R.drawable.shop_default_whellview_bg);

        // Wrap-content sizing lets the layout file decide the popup's width and height.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back, so it can be dismissed that way.
        setFocusable(true);
        // 设置允许在外点击消失
        setOutsideTouchable(true);

        // A fully transparent background drawable is set so the popup shows no frame of its own;
        // PopupWindow relies on a background drawable for outside-touch dismissal on older
        // platform versions.
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mContext, R.color.completely_translucent));
        setBackgroundDrawable(dw);
    }

    /**
     * Wires two steps: the wheel callback only records and displays the current item, and the
     * label click is what forwards it to outside listeners.
     */
    private void registerListener() {
        viewWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<FingerprintTexture>() {
            @Override
            public void onItemSelected(int position, FingerprintTexture s) {
                // Kept so the later label click knows which entry was last reached by scrolling.
                mPulleySelectedValue = s;
                tvSelectedValue.setText(mPulleySelectedValue.getFingerprintTextureName());
            }
        });

        // Confirms the choice. A click before the wheel has reported any item returns early, so
        // listeners never receive null from this path.
        tvSelectedValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set from the field and read straight back, so the null check below
                // effectively tests mPulleySelectedValue. The tag is left holding the confirmed
                // entry.
                tvSelectedValue.setTag(mPulleySelectedValue);
                FingerprintTexture fingerprintTexture = (FingerprintTexture) tvSelectedValue.getTag();
                if (fingerprintTexture == null) {
                    return;
                }

                // Listeners receive the entry's own stored position, not its index in the wheel
                // list. The two differ from list index 11 onward, where stored positions skip to
                // 12.
                for (WheelView.OnWheelItemSelectedListener<FingerprintTexture> OnWheelItemSelectedListener : mListeners) {
                    OnWheelItemSelectedListener.onItemSelected(fingerprintTexture.position, fingerprintTexture);
                }
            }
        });
    }

    /**
     * Builds the fixed catalogue of 24 entries, each with its sub-type labels and, for some, limit
     * rules, then hands the list to the wheel and starts near the middle.
     */
    private void bindData() {
        List<FingerprintTexture> fingerprintTextures = new ArrayList<>();
        // The number passed to ArrayList is only an initial capacity, not a size; the list holds
        // exactly the labels added below, here three.
        List<String> secondLevelFingers = new ArrayList<>(11);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带孔雀");
        secondLevelFingers.add("带反孔雀");
        // This overload takes no limits, so all 14 limit fields of this entry stay null.
        fingerprintTextures.add(new FingerprintTexture(0, "【石】靶心斗 Wt", "Wt", secondLevelFingers));

        // A new list is created for each entry instead of clearing the old one, because every
        // FingerprintTexture keeps a reference to the list it was given; clearing would empty
        // earlier entries too.
        secondLevelFingers = new ArrayList<>(9);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带侧向");
        secondLevelFingers.add("带伸长");
        secondLevelFingers.add("带靶心");
        secondLevelFingers.add("带下降");
        // Four limits after the list select the constructor that fills leftLrc, leftRrc, rightLrc
        // and rightRrc in that order. Here the first and last get uniqueness with value 0, and the
        // middle two get a minimum of 5.
        fingerprintTextures.add(new FingerprintTexture(1, "【水】正箕 Lu", "Lu", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0)));

        secondLevelFingers = new ArrayList<>(11);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带靶心");
        secondLevelFingers.add("带伸长");
        secondLevelFingers.add("带双斗");
        secondLevelFingers.add("带孔雀");
        secondLevelFingers.add("带反孔雀");
        fingerprintTextures.add(new FingerprintTexture(2, "【金】螺旋斗 Ws", "Ws", secondLevelFingers));

        secondLevelFingers = new ArrayList<>(4);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带侧向");
        secondLevelFingers.add("带伸长");
        fingerprintTextures.add(new FingerprintTexture(3, "【木】下降箕 Lf", "Lf", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0)));

        secondLevelFingers = new ArrayList<>(9);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带靶心");
        secondLevelFingers.add("带孔雀");
        secondLevelFingers.add("带反孔雀");
        secondLevelFingers.add("带双斗");
        fingerprintTextures.add(new FingerprintTexture(4, "【梦】伸长斗 We", "We", secondLevelFingers));

        secondLevelFingers = new ArrayList<>(10);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带下降");
        secondLevelFingers.add("带伸长");
        fingerprintTextures.add(new FingerprintTexture(5, "【光】侧向斗 Wl", "Wl", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0)));

        secondLevelFingers = new ArrayList<>(4);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带双箕");
        secondLevelFingers.add("带伸长");
        fingerprintTextures.add(new FingerprintTexture(6, "【电】双斗 Wc", "Wc", secondLevelFingers));

        secondLevelFingers = new ArrayList<>(8);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带靶心");
        secondLevelFingers.add("带双斗");
        secondLevelFingers.add("带伸长");

        fingerprintTextures.add(new FingerprintTexture(7, "【钻】孔雀斗 Wp", "Wp", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0)));

        secondLevelFingers = new ArrayList<>(4);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带伸长");
        fingerprintTextures.add(new FingerprintTexture(8, "【风】双箕斗 Wd", "Wd", secondLevelFingers));

        secondLevelFingers = new ArrayList<>(8);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带侧向");
        secondLevelFingers.add("带伸长");
        secondLevelFingers.add("带下降");
        secondLevelFingers.add("带靶心");

        // Same four-limit constructor, with the pattern reversed relative to Lu, Lf, Wl and Wp:
        // leftLrc and rightRrc get the minimum of 5, and leftRrc and rightLrc get uniqueness with
        // value 0.
        fingerprintTextures.add(new FingerprintTexture(9, "【火】反箕 Lr", "Lr", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5)));

        secondLevelFingers = new ArrayList<>(7);
        secondLevelFingers.add("标准");
        // Ten limits select the constructor that fills l1 to l5 and then r1 to r5, leaving the
        // four left/right fields null. For example, l1 gets uniqueness 6 and l2 gets uniqueness 7.
        // Stored position 11 is not used; the next entry is 12.
        fingerprintTextures.add(new FingerprintTexture(10, "【火地】弧反箕 Arl", "Arl", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 7),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 7),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 7),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 7),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6)));

        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("标准");
        // Ten-limit form again. The values map in order to l1 through l5, then r1 through r5, so
        // l3 and r3 carry 3 and every other slot carries 2.
        fingerprintTextures.add(new FingerprintTexture(12, "【土】简单弧 As", "As", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 2),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 2),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 2),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 2),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 2),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 2),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 2),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 2)
        ));

        secondLevelFingers = new ArrayList<>(9);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带靶心");
        secondLevelFingers.add("带双斗");
        secondLevelFingers.add("带伸长");
        fingerprintTextures.add(new FingerprintTexture(13, "【火钻】反孔雀斗 Wrp", "Wrp", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 3)));

        secondLevelFingers = new ArrayList<>(2);
        secondLevelFingers.add("标准");
        // Ten uniqueness limits, one per l1 to r5 slot. The same sequence of values is given to
        // the Xa entry further down.
        fingerprintTextures.add(new FingerprintTexture(14, "【山】帐弧 At", "At", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 13),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 12),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 15),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 14),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 11),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 13),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 12),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 15),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 14),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 11)));

        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带反侧向");
        secondLevelFingers.add("带伸长");
        fingerprintTextures.add(new FingerprintTexture(15, "【火木】反下降箕 Lrf", "Lrf", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5)));

        secondLevelFingers = new ArrayList<>(6);
        secondLevelFingers.add("标准");
        fingerprintTextures.add(new FingerprintTexture(16, "【地】弧正箕 Aul", "Aul", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 6),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 5)));

        secondLevelFingers = new ArrayList<>(10);
        secondLevelFingers.add("标准");
        secondLevelFingers.add("带反下降");
        secondLevelFingers.add("带伸长");
        fingerprintTextures.add(new FingerprintTexture(17, "【火光】反侧向斗 WrI", "WrI", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 0),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_MIN, 5)));

        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("标准");
        fingerprintTextures.add(new FingerprintTexture(18, "【岩】围住弧 Ae", "Ae", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 4),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 4),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 3)));

        // The four entries from here through Xl each have a single sub-type label; two of them
        // (Xw, Xl) have no limits at all.
        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("变型");
        fingerprintTextures.add(new FingerprintTexture(19, "【石雷】斗变型 Xw", "Xw", secondLevelFingers));

        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("变型");
        fingerprintTextures.add(new FingerprintTexture(20, "【火雷】反变型 Xr", "Xr", secondLevelFingers));


        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("变型");

        fingerprintTextures.add(new FingerprintTexture(21, "【土雷】弧变型 Xa", "Xa", secondLevelFingers,
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 13),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 12),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 15),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 14),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 11),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 13),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 12),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 15),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 14),
                new FingerprintLimit(FingerprintLimit.TYPE_LIMIT_UNIQUENESS, 11)));

        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("变型");
        fingerprintTextures.add(new FingerprintTexture(22, "【水雷】箕变型 Xl", "Xl", secondLevelFingers));

        // Entries from here to the end have no limits, and each uses its own sub-type labels.
        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("全指");
        secondLevelFingers.add("局部");
        fingerprintTextures.add(new FingerprintTexture(23, "无形纹 Mf", "Mf", secondLevelFingers));

        secondLevelFingers = new ArrayList<>(3);
        secondLevelFingers.add("断指");
        fingerprintTextures.add(new FingerprintTexture(24, "断指 X", "X", secondLevelFingers));

        // The wheel takes this list as its data; later lookups in selected() and getPosition()
        // read it back through viewWheel.getList().
        viewWheel.setWheelData(fingerprintTextures);
        // With 24 entries, 24 / 2 = 12, so the wheel starts on list index 12, the entry whose
        // stored position is 13 (Wrp).
        viewWheel.setSelection(fingerprintTextures.size() / 2);
    }

    /**
     * Stores the given value and resets the label's tag; it neither changes the wheel position nor
     * notifies listeners.
     */
    public void setHand(int hand) {
        mHand = hand;
        // Clears whatever entry the last click or selected() call left on the label's tag.
        tvSelectedValue.setTag(null);
    }

    /**
     * Selects by list index, not by stored position. It moves the wheel, stores the entry on the
     * label's tag, and notifies listeners without waiting for a label click.
     */
    public void selected(int position) {
        viewWheel.setSelection(position);
        // List.get throws IndexOutOfBoundsException for an index outside 0 to 23, so callers must
        // pass a valid list index. getPosition() always returns one when it does not return -1.
        FingerprintTexture fingerprintTexture = viewWheel.getList().get(position);
        tvSelectedValue.setTag(fingerprintTexture);
        // As with the click path, each listener gets the entry's stored position, so selected(12)
        // reports 13 along with the Wrp entry.
        for (WheelView.OnWheelItemSelectedListener<FingerprintTexture> OnWheelItemSelectedListener : mListeners) {
            OnWheelItemSelectedListener.onItemSelected(fingerprintTexture.position, fingerprintTexture);
        }
    }

    /**
     * Shows the popup anchored below the given view, shifted so it sits centered over the anchor
     * and well above it. The view must already be measured, or getMeasuredWidth() returns 0.
     */
    public void show(View view) {
        // The x offset centers a 200dp-wide popup on the anchor. If the anchor measures 600px and
        // dip2px returns 400, x = (600 − 400) / 2 = 100. The y offset moves it up by eight row
        // heights plus 30px: if dip2px(35) returns 70, y = (70 + 20) × −8 − 30 = −750.
        showAsDropDown(view, (view.getMeasuredWidth() - ScreenUtil.dip2px(mContext, 200)) / 2, (WheelUtils.dip2px(mContext, 35) + 20) * -8 - 30);
    }

    /**
     * Selects by abbreviation and returns whether it was found. On success it goes through
     * selected(); on failure it tells every listener (-1, null), so listeners must accept a null
     * entry.
     */
    public boolean setSelected(String key) {
        boolean isSucc = true;
        int position = getPosition(key);
        // Missing, empty and unknown keys all land here, and the wheel position is left unchanged.
        if (position == -1) {
            isSucc = false;
            for (WheelView.OnWheelItemSelectedListener<FingerprintTexture> OnWheelItemSelectedListener : mListeners) {
                OnWheelItemSelectedListener.onItemSelected(-1, null);
            }
        } else {
            selected(position);
        }

        return isSucc;
    }

    /**
     * Returns the list index of the first entry whose abbreviation equals key, or -1. For example,
     * "Ws" gives 2, while "ws" gives -1.
     */
    private int getPosition(String key) {
        int position = -1;
        // TextUtils.isEmpty is true for both null and "", so neither reaches the loop or the
        // equals call.
        if (TextUtils.isEmpty(key)) {
            return position;
        }

        List<FingerprintTexture> list = viewWheel.getList();
        if (list == null || list.isEmpty()) {
            return position;
        }

        FingerprintTexture fingerprintTexture;
        int size = list.size();
        // A linear scan over the wheel list. The break keeps the first match if two entries ever
        // share an abbreviation.
        for (int i = 0; i < size; ++i) {
            fingerprintTexture = list.get(i);
            // The comparison is exact and case-sensitive, and it calls equals on the stored
            // abbreviation, so every entry needs a non-null abbreviation.
            if (fingerprintTexture.fingerprintTextureAbbreviation.equals(key)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Duplicates are not filtered; a listener added twice is called twice per selection.
     */
    public void addListener(WheelView.OnWheelItemSelectedListener<FingerprintTexture> listener) {
        mListeners.add(listener);
    }

    /**
     * One wheel entry. It stores a display name, an abbreviation used as the lookup key, optional
     * sub-type labels, and up to 14 optional FingerprintLimit rules. Each constructor fills only
     * its own subset, so unfilled fields stay null and readers must check for null.
     */
    public static class FingerprintTexture {
        /**
         * Value reported to listeners alongside the entry. It is set by the catalogue and is
         * independent of where the entry sits in the wheel list.
         */
        private int position;
        /**
         * 纹型名称
         */
        private String fingerprintTextureName;
        /**
         * 纹型缩写
         */
        private String fingerprintTextureAbbreviation;
        /**
         * 二级纹型
         */
        private List<String> secondLevelFingerprintTexture;

        /*极限约束*/
        private FingerprintLimit leftLrcLimit;
        /**
         * leftLrc, leftRrc, rightLrc and rightRrc are filled only by the four-limit and
         * fourteen-limit constructors; every other constructor leaves them null.
         */
        private FingerprintLimit leftRrcLimit;
        private FingerprintLimit rightLrcLimit;
        private FingerprintLimit rightRrcLimit;
        /**
         * l1 through l5 and r1 through r5 are filled only by the ten-limit and fourteen-limit
         * constructors, in declaration order.
         */
        private FingerprintLimit l1LrcRrcLimit;
        private FingerprintLimit l2LrcRrcLimit;
        private FingerprintLimit l3LrcRrcLimit;
        private FingerprintLimit l4LrcRrcLimit;
        private FingerprintLimit l5LrcRrcLimit;
        private FingerprintLimit r1LrcRrcLimit;
        private FingerprintLimit r2LrcRrcLimit;
        private FingerprintLimit r3LrcRrcLimit;
        private FingerprintLimit r4LrcRrcLimit;
        private FingerprintLimit r5LrcRrcLimit;

        /**
         * Delegates with a null sub-type list, so this entry has no sub-types and no limits.
         */
        public FingerprintTexture(int position, String fingerprintTextureName, String fingerprintTextureAbbreviation) {
            this(position, fingerprintTextureName, fingerprintTextureAbbreviation, null);
        }

        /**
         * Delegates to the four-limit constructor with all four limits null; bindData uses this
         * form for entries without rules.
         */
        public FingerprintTexture(int position, String fingerprintTextureName, String fingerprintTextureAbbreviation, List<String> secondLevelFingerprintTexture) {
            this(position, fingerprintTextureName, fingerprintTextureAbbreviation, secondLevelFingerprintTexture, null, null, null, null);
        }

        /**
         * Delegates with a null sub-type list, so only the four left/right limits are set.
         */
        public FingerprintTexture(int position, String fingerprintTextureName, String fingerprintTextureAbbreviation,
                                  FingerprintLimit leftLrcLimit, FingerprintLimit leftRrcLimit,
                                  FingerprintLimit rightLrcLimit, FingerprintLimit rightRrcLimit
        ) {
            this(position, fingerprintTextureName, fingerprintTextureAbbreviation, null, leftLrcLimit, leftRrcLimit, rightLrcLimit, rightRrcLimit);
        }

        /**
         * Target of the delegating constructors above. It sets the basic fields and the four
         * left/right limits and leaves l1 to r5 null.
         */
        public FingerprintTexture(int position, String fingerprintTextureName, String fingerprintTextureAbbreviation, List<String> secondLevelFingerprintTexture,
                                  FingerprintLimit leftLrcLimit, FingerprintLimit leftRrcLimit,
                                  FingerprintLimit rightLrcLimit, FingerprintLimit rightRrcLimit
        ) {

            this.position = position;
            this.fingerprintTextureName = fingerprintTextureName;
            this.fingerprintTextureAbbreviation = fingerprintTextureAbbreviation;
            this.secondLevelFingerprintTexture = secondLevelFingerprintTexture;
            this.leftLrcLimit = leftLrcLimit;
            this.leftRrcLimit = leftRrcLimit;
            this.rightLrcLimit = rightLrcLimit;
            this.rightRrcLimit = rightRrcLimit;
        }

        /**
         * Assigns limits purely by argument order: the first five go to l1 through l5 and the next
         * five to r1 through r5.
         */
        public FingerprintTexture(int position, String fingerprintTextureName, String fingerprintTextureAbbreviation, List<String> secondLevelFingerprintTexture,
                                  FingerprintLimit l1LrcRrcLimit, FingerprintLimit l2LrcRrcLimit, FingerprintLimit l3LrcRrcLimit, FingerprintLimit l4LrcRrcLimit, FingerprintLimit l5LrcRrcLimit,
                                  FingerprintLimit r1LrcRrcLimit, FingerprintLimit r2LrcRrcLimit, FingerprintLimit r3LrcRrcLimit, FingerprintLimit r4LrcRrcLimit, FingerprintLimit r5LrcRrcLimit) {
            this.position = position;
            this.fingerprintTextureName = fingerprintTextureName;
            this.fingerprintTextureAbbreviation = fingerprintTextureAbbreviation;
            this.secondLevelFingerprintTexture = secondLevelFingerprintTexture;

            this.l1LrcRrcLimit = l1LrcRrcLimit;
            this.l2LrcRrcLimit = l2LrcRrcLimit;
            this.l3LrcRrcLimit = l3LrcRrcLimit;
            this.l4LrcRrcLimit = l4LrcRrcLimit;
            this.l5LrcRrcLimit = l5LrcRrcLimit;

            this.r1LrcRrcLimit = r1LrcRrcLimit;
            this.r2LrcRrcLimit = r2LrcRrcLimit;
            this.r3LrcRrcLimit = r3LrcRrcLimit;
            this.r4LrcRrcLimit = r4LrcRrcLimit;
            this.r5LrcRrcLimit = r5LrcRrcLimit;
        }

        /**
         * Same ten-limit mapping as above, without a sub-type list, so
         * secondLevelFingerprintTexture stays null.
         */
        public FingerprintTexture(int position, String fingerprintTextureName, String fingerprintTextureAbbreviation,
                                  FingerprintLimit l1LrcRrcLimit, FingerprintLimit l2LrcRrcLimit, FingerprintLimit l3LrcRrcLimit, FingerprintLimit l4LrcRrcLimit, FingerprintLimit l5LrcRrcLimit,
                                  FingerprintLimit r1LrcRrcLimit, FingerprintLimit r2LrcRrcLimit, FingerprintLimit r3LrcRrcLimit, FingerprintLimit r4LrcRrcLimit, FingerprintLimit r5LrcRrcLimit) {
            this.position = position;
            this.fingerprintTextureName = fingerprintTextureName;
            this.fingerprintTextureAbbreviation = fingerprintTextureAbbreviation;

            this.l1LrcRrcLimit = l1LrcRrcLimit;
            this.l2LrcRrcLimit = l2LrcRrcLimit;
            this.l3LrcRrcLimit = l3LrcRrcLimit;
            this.l4LrcRrcLimit = l4LrcRrcLimit;
            this.l5LrcRrcLimit = l5LrcRrcLimit;

            this.r1LrcRrcLimit = r1LrcRrcLimit;
            this.r2LrcRrcLimit = r2LrcRrcLimit;
            this.r3LrcRrcLimit = r3LrcRrcLimit;
            this.r4LrcRrcLimit = r4LrcRrcLimit;
            this.r5LrcRrcLimit = r5LrcRrcLimit;
        }

        /**
         * The only constructor that fills all 14 limit fields: ten per-slot limits followed by the
         * four left/right limits, in that order.
         */
        public FingerprintTexture(int position, String fingerprintTextureName, String fingerprintTextureAbbreviation, List<String> secondLevelFingerprintTexture,
                                  FingerprintLimit l1LrcRrcLimit, FingerprintLimit l2LrcRrcLimit, FingerprintLimit l3LrcRrcLimit, FingerprintLimit l4LrcRrcLimit, FingerprintLimit l5LrcRrcLimit,
                                  FingerprintLimit r1LrcRrcLimit, FingerprintLimit r2LrcRrcLimit, FingerprintLimit r3LrcRrcLimit, FingerprintLimit r4LrcRrcLimit, FingerprintLimit r5LrcRrcLimit,
                                  FingerprintLimit leftLrcLimit, FingerprintLimit leftRrcLimit, FingerprintLimit rightLrcLimit, FingerprintLimit rightRrcLimit) {
            this.position = position;
            this.fingerprintTextureName = fingerprintTextureName;
            this.fingerprintTextureAbbreviation = fingerprintTextureAbbreviation;
            this.secondLevelFingerprintTexture = secondLevelFingerprintTexture;

            this.l1LrcRrcLimit = l1LrcRrcLimit;
            this.l2LrcRrcLimit = l2LrcRrcLimit;
            this.l3LrcRrcLimit = l3LrcRrcLimit;
            this.l4LrcRrcLimit = l4LrcRrcLimit;
            this.l5LrcRrcLimit = l5LrcRrcLimit;

            this.r1LrcRrcLimit = r1LrcRrcLimit;
            this.r2LrcRrcLimit = r2LrcRrcLimit;
            this.r3LrcRrcLimit = r3LrcRrcLimit;
            this.r4LrcRrcLimit = r4LrcRrcLimit;
            this.r5LrcRrcLimit = r5LrcRrcLimit;

            this.leftLrcLimit = leftLrcLimit;
            this.leftRrcLimit = leftRrcLimit;
            this.rightLrcLimit = rightLrcLimit;
            this.rightRrcLimit = rightRrcLimit;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getFingerprintTextureName() {
            return fingerprintTextureName;
        }

        public void setFingerprintTextureName(String fingerprintTextureName) {
            this.fingerprintTextureName = fingerprintTextureName;
        }

        public String getFingerprintTextureAbbreviation() {
            return fingerprintTextureAbbreviation;
        }

        public void setFingerprintTextureAbbreviation(String fingerprintTextureAbbreviation) {
            this.fingerprintTextureAbbreviation = fingerprintTextureAbbreviation;
        }

        public List<String> getSecondLevelFingerprintTexture() {
            return secondLevelFingerprintTexture;
        }

        public void setSecondLevelFingerprintTexture(List<String> secondLevelFingerprintTexture) {
            this.secondLevelFingerprintTexture = secondLevelFingerprintTexture;
        }

        public FingerprintLimit getLeftLrcLimit() {
            return leftLrcLimit;
        }

        public void setLeftLrcLimit(FingerprintLimit leftLrcLimit) {
            this.leftLrcLimit = leftLrcLimit;
        }

        public FingerprintLimit getLeftRrcLimit() {
            return leftRrcLimit;
        }

        public void setLeftRrcLimit(FingerprintLimit leftRrcLimit) {
            this.leftRrcLimit = leftRrcLimit;
        }

        public FingerprintLimit getRightLrcLimit() {
            return rightLrcLimit;
        }

        public void setRightLrcLimit(FingerprintLimit rightLrcLimit) {
            this.rightLrcLimit = rightLrcLimit;
        }

        public FingerprintLimit getRightRrcLimit() {
            return rightRrcLimit;
        }

        public void setRightRrcLimit(FingerprintLimit rightRrcLimit) {
            this.rightRrcLimit = rightRrcLimit;
        }

        public FingerprintLimit getL1LrcRrcLimit() {
            return l1LrcRrcLimit;
        }

        public void setL1LrcRrcLimit(FingerprintLimit l1LrcRrcLimit) {
            this.l1LrcRrcLimit = l1LrcRrcLimit;
        }

        public FingerprintLimit getL2LrcRrcLimit() {
            return l2LrcRrcLimit;
        }

        public void setL2LrcRrcLimit(FingerprintLimit l2LrcRrcLimit) {
            this.l2LrcRrcLimit = l2LrcRrcLimit;
        }

        public FingerprintLimit getL3LrcRrcLimit() {
            return l3LrcRrcLimit;
        }

        public void setL3LrcRrcLimit(FingerprintLimit l3LrcRrcLimit) {
            this.l3LrcRrcLimit = l3LrcRrcLimit;
        }

        public FingerprintLimit getL4LrcRrcLimit() {
            return l4LrcRrcLimit;
        }

        public void setL4LrcRrcLimit(FingerprintLimit l4LrcRrcLimit) {
            this.l4LrcRrcLimit = l4LrcRrcLimit;
        }

        public FingerprintLimit getL5LrcRrcLimit() {
            return l5LrcRrcLimit;
        }

        public void setL5LrcRrcLimit(FingerprintLimit l5LrcRrcLimit) {
            this.l5LrcRrcLimit = l5LrcRrcLimit;
        }

        public FingerprintLimit getR1LrcRrcLimit() {
            return r1LrcRrcLimit;
        }

        public void setR1LrcRrcLimit(FingerprintLimit r1LrcRrcLimit) {
            this.r1LrcRrcLimit = r1LrcRrcLimit;
        }

        public FingerprintLimit getR2LrcRrcLimit() {
            return r2LrcRrcLimit;
        }

        public void setR2LrcRrcLimit(FingerprintLimit r2LrcRrcLimit) {
            this.r2LrcRrcLimit = r2LrcRrcLimit;
        }

        public FingerprintLimit getR3LrcRrcLimit() {
            return r3LrcRrcLimit;
        }

        public void setR3LrcRrcLimit(FingerprintLimit r3LrcRrcLimit) {
            this.r3LrcRrcLimit = r3LrcRrcLimit;
        }

        public FingerprintLimit getR4LrcRrcLimit() {
            return r4LrcRrcLimit;
        }

        public void setR4LrcRrcLimit(FingerprintLimit r4LrcRrcLimit) {
            this.r4LrcRrcLimit = r4LrcRrcLimit;
        }

        public FingerprintLimit getR5LrcRrcLimit() {
            return r5LrcRrcLimit;
        }

        public void setR5LrcRrcLimit(FingerprintLimit r5LrcRrcLimit) {
            this.r5LrcRrcLimit = r5LrcRrcLimit;
        }
    }

    /**
     * One rule attached to a texture entry: a type code from the constants below plus an integer
     * value. With no arguments, it starts as type -1 (none) with value 0.
     */
    public static class FingerprintLimit {
        public static final int TYPE_LIMIT_UNIQUENESS = 0;
        public static final int TYPE_LIMIT_MIN = 1;
        public static final int TYPE_LIMIT_NONE = -1;
        /**
         * 类型限制：
         * -1：无需限制;
         * 0：数量唯一;
         * 1：大于等于后面值;
         */
        private int limitType = -1;
        /**
         * 限制值
         */
        private int limitValue = 0;

        /**
         * Leaves the field defaults in place, so the rule reads as TYPE_LIMIT_NONE with value 0
         * until setters change it.
         */
        public FingerprintLimit() {
        }

        /**
         * The type is not checked against the three constants; any int is stored as given.
         */
        public FingerprintLimit(int limitType, int limitValue) {
            this.limitType = limitType;
            this.limitValue = limitValue;
        }

        /**
         * These three static getters return the matching public constants unchanged.
         */
        public static int getTypeLimitNone() {
            return TYPE_LIMIT_NONE;
        }

        public static int getTypeLimitUniqueness() {
            return TYPE_LIMIT_UNIQUENESS;
        }

        public static int getTypeLimitMin() {
            return TYPE_LIMIT_MIN;
        }

        public int getLimitType() {
            return limitType;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public int getLimitValue() {
            return limitValue;
        }

        public void setLimitValue(int limitValue) {
            this.limitValue = limitValue;
        }
    }

    /**
     * Turns each entry into a WheelItem row showing its name, reusing the row view that the wheel
     * passes back in.
     */
    private class FingerprintTextureAdapter extends BaseWheelAdapter<FingerprintTexture> {
        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            // A row is only built when there is none to reuse, so each row view serves many
            // entries as the wheel scrolls.
            if (convertView == null) {
                convertView = new WheelItem(mContext);
            }

            // The cast is valid because this adapter only ever creates WheelItem rows. A
            // non-WheelItem convertView would make it throw ClassCastException.
            WheelItem wheelItem = (WheelItem) convertView;
            FingerprintTexture fingerprintTexture = getItem(position);
            wheelItem.setText(fingerprintTexture.getFingerprintTextureName());
            return convertView;
        }
    }
}
