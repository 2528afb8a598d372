/*
 * Shows a popup wheel of LRC or RRC values, by default the numbers 50 down to 1, and reports the
 * chosen value to a listener when the value label under the wheel is tapped. The popup also
 * receives fingerprint-texture choices. A texture may carry a limit for the current finger
 * (mPosition), or for the hand (mHand) and side (mWho). That limit either fixes one value, keeps
 * only values at or above a minimum, or leaves the default list. setHand must be called whenever
 * the finger changes, because it clears the texture and the kept selection before rebuilding the
 * default list. The label's tag holds the value kept across list rebuilds, while
 * mPulleySelectedValue holds what the wheel last showed.
 */
package com.valretor.adt.collection.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
 * LRC/RRC 数值选择器
 */
public class LrcRrcValueSelectorPop extends PopupWindow implements WheelView.OnWheelItemSelectedListener<FingerprintTexturePop.FingerprintTexture>{

    private Context mContext;
    /**
     * Either WHO_LRC or WHO_RRC; it picks which hand-level limit applies and where show places the
     * popup.
     */
    private int mWho;
    /**
     * Finger index 0 to 9 in the order L1 to L5, then R5 to R1, as structureDatas maps it to the
     * per-finger limit getters.
     */
    private int mPosition;
    /**
     * 0 selects the left-hand limits and 1 the right-hand ones; any other value leaves the
     * hand-level limit unset.
     */
    private int mHand;


    private WheelView<LrcRrcValue> viewWheel;
    private TextView tvSelectedValue;
    /**
     * Null until the wheel reports a selection, a selected method runs, or a fixed limit sets it;
     * the label click forwards it only when it is non-null.
     */
    private LrcRrcValue mPulleySelectedValue;
    //选择后的监听器
    private WheelView.OnWheelItemSelectedListener<LrcRrcValue> mListener;

    /**
     * 当前的指纹花纹，根据其限制动态改变可选的数值
     */
    private FingerprintTexturePop.FingerprintTexture mFingerprintTexture;

    public static final int WHO_LRC = 1;
    public static final int WHO_RRC = 2;

    public LrcRrcValueSelectorPop(Context context, int who) {
        this.mContext = context;
        this.mWho = who;
        initView();
        registerListener();
        bindData();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.pop_lrc_rrc_value_selector, null);
        setContentView(view);

        viewWheel = (WheelView) view.findViewById(R.id.viewWheel);
        tvSelectedValue = (TextView) view.findViewById(R.id.tvSelectedValue);

        viewWheel.setWheelAdapter(new LrcRrcAdapter());
        viewWheel.setWheelSize(11);
        viewWheel.setSkin(WheelView.Skin.None);
        viewWheel.setLoop(false);
        viewWheel.setWheelClickable(false);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        viewWheel.setStyle(style);
        viewWheel.setBackgroud(R.drawable.shop_default_whellview_bg);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);

        // Giving the popup a background drawable lets outside touches and the back key dismiss it
        // on older Android versions.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.completely_translucent)));
    }

    private void registerListener() {
        viewWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<LrcRrcValue>() {
            @Override
            public void onItemSelected(int i, LrcRrcValue s) {
                // Only records the wheel's value and mirrors it in the label; the listener is not
                // told until the label is tapped.
                mPulleySelectedValue = s;
                tvSelectedValue.setText(s.getValue());
            }
        });

        tvSelectedValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the current wheel value into the tag, so it becomes the kept selection
                // that onItemSelected looks for after a texture change.
                tvSelectedValue.setTag(mPulleySelectedValue);
                LrcRrcValue obt = (LrcRrcValue) tvSelectedValue.getTag();

                // Nothing is reported while no value is recorded or no listener is set.
                if (obt != null && mListener != null) {
                    mListener.onItemSelected(obt.getPosition(), obt);
                }
            }
        });
    }

    private void bindData() {
        resetData();
    }

    private void resetData() {
        List<LrcRrcValue> data = structureDefaultDatas();

        viewWheel.setWheelData(data);
        int wheelSize = 12;
        // The default list of 50 gives index max(50 - 12, 0) = 38, which holds the value 12
        // because each position equals 50 minus its value. Only the label text is updated here,
        // not mPulleySelectedValue or the tag.
        int index = Math.max(data.size() - wheelSize, 0);
        viewWheel.setSelection(index);

        LrcRrcValue selectionItem = viewWheel.getSelectionItem();
        tvSelectedValue.setText(selectionItem.getValue());
    }

    /**
     * 直接设置列表数据
     *
     * @param datas
     */
    public void setData(List<LrcRrcValue> datas) {
        // Replaces the wheel list without touching the label, the tag or the recorded value.
        viewWheel.setWheelData(datas);
    }

    /**
     * 直接选择位置
     */
    public void selected(int position) {
        // position must be a valid index into the wheel's current list, since list.get is called
        // with it; the tag is also set, so the value becomes the kept selection.
        viewWheel.setSelection(position);

        List<LrcRrcValue> list = viewWheel.getList();
        LrcRrcValue lrcRrcValue = list.get(position);

        mPulleySelectedValue = lrcRrcValue;
        tvSelectedValue.setTag(lrcRrcValue);
        tvSelectedValue.setText(lrcRrcValue.getValue());
    }

    /**
     * 设置手指位置（l1、l2、l3、l4、l5、r5、r4、r3、r2、r1）和左右手
     *
     * @param position
     * @param hand
     */
    public void setHand(int position, int hand) {
        // Clearing the texture and the tag drops any limit and kept value left from the previous
        // finger before the default list is rebuilt.
        this.mPosition = position;
        this.mHand = hand;
        mFingerprintTexture = null;
        tvSelectedValue.setTag(null);
        resetData();
    }

    /**
     * 根据value返回位置，再选择
     *
     * @param info
     */
    public boolean selected(String info) {
        int position = getPosition(info);

        //未匹配到，值不对，返回false
        if(position == -1){

            // No entry matches, so the recorded value and tag are cleared and the listener
            // receives position -1 with an empty value, letting the caller blank what it shows.
            mPulleySelectedValue = null;
            tvSelectedValue.setTag(null);
            if(mListener != null){
                mListener.onItemSelected(-1, new LrcRrcValue(-1, ""));
            }

            return false;
        }else{
            // On a match the method selects by index, which updates the label and tag; the
            // listener is not called on this path.
            selected(position);
            return true;
        }
    }

    /**
     * Returns the index of the first entry whose value equals info exactly, or -1 for null or
     * empty info, a null or empty wheel list, or no match; with the default list, "12" gives 38.
     * The do/while(false) is only a block that break can leave early.
     */
    private int getPosition(String info){
        int indexOf = -1;
        do {
            if (TextUtils.isEmpty(info)) {
                break;
            }

            List<LrcRrcValue> datas = viewWheel.getList();
            if (datas == null || datas.isEmpty()) {
                break;
            }

            int size = datas.size();
            for (int i = 0; i < size; i++) {
                LrcRrcValue lrcRrcValue = datas.get(i);
                if (lrcRrcValue.getValue().equals(info)) {
                    indexOf = i;
                    break;
                }
            }
        } while (false);

        return indexOf;
    }

    /**
     * The popup is not shown at all while isCanShow finds a fixed value for this hand and side.
     */
    public void show(View view){
        if(isCanShow()){
            int x = 0;
            if(mWho == WHO_LRC){
                x = 0;
            }else if(mWho == WHO_RRC){
                // The RRC popup is moved to the anchor's width less 45dp so it sits at the right;
                // the LRC popup stays at the anchor's left edge.
                x = view.getMeasuredWidth() - ScreenUtil.dip2px(mContext, 45);
            }

            // The negative offset lifts the popup above the anchor by eight steps of the 35dp row
            // height plus 20 px each, and 30 px more.
            int y = (WheelUtils.dip2px(mContext, 35) + 20) * -8 - 30;
            showAsDropDown(view, x, y);
        }
    }

    public void setListener(WheelView.OnWheelItemSelectedListener<LrcRrcValue> listener) {
        this.mListener = listener;
    }

    /**
     * A null texture clears the limit and restores the default list at its default index. Any
     * other texture rebuilds the list under that texture's limit and keeps the earlier value
     * selected when that same object is still in the list.
     */
    @Override
    public void onItemSelected(int i, FingerprintTexturePop.FingerprintTexture fingerprintTexture) {
        if(fingerprintTexture == null){
            this.mFingerprintTexture = null;
            resetData();
        }else{
            this.mFingerprintTexture = fingerprintTexture;
            // The tag is read before structureDatas runs, because that call may replace or clear
            // it.
            LrcRrcValue selectedObt = (LrcRrcValue) tvSelectedValue.getTag();
            List<LrcRrcValue> datas = structureDatas(selectedObt);
            viewWheel.setWheelData(datas);
            int wheelSize = 12;
            int index = Math.max(datas.size() - wheelSize, 0);
            // The tag is read again because structureDatas may have changed it. contains and
            // indexOf compare references, since LrcRrcValue does not override equals, so only an
            // object that is itself in the new list matches, such as the single fixed value of
            // limit type 0.
            LrcRrcValue keptObt = (LrcRrcValue) tvSelectedValue.getTag();
            if (keptObt != null && datas.contains(keptObt)) {
                selected(datas.indexOf(keptObt));
            } else {
                // Without a matching kept value the wheel goes to max(size - 12, 0), for example
                // 29 for a 41-item list.
                viewWheel.setSelection(index);
            }
        }
    }

    /**
     * Builds the list allowed by the current texture. With no texture, or no limit found, it
     * returns the default list of 50 down to 1, and it does the same for limit type -1 and any
     * type other than 0 or 1.
     */
    private List<LrcRrcValue> structureDatas(LrcRrcValue selectedObt){
        List<LrcRrcValue> datas = null;
        do {
            if (mFingerprintTexture == null) {
                datas = structureDefaultDatas();
                break;
            }

            FingerprintTexturePop.FingerprintLimit fingerprintLimit = null;
            if (mPosition == 0) {
                fingerprintLimit = mFingerprintTexture.getL1LrcRrcLimit();
            } else if (mPosition == 1) {
                fingerprintLimit = mFingerprintTexture.getL2LrcRrcLimit();
            } else if (mPosition == 2) {
                fingerprintLimit = mFingerprintTexture.getL3LrcRrcLimit();
            } else if (mPosition == 3) {
                fingerprintLimit = mFingerprintTexture.getL4LrcRrcLimit();
            } else if (mPosition == 4) {
                fingerprintLimit = mFingerprintTexture.getL5LrcRrcLimit();
            } else if (mPosition == 5) {
                fingerprintLimit = mFingerprintTexture.getR5LrcRrcLimit();
            } else if (mPosition == 6) {
                fingerprintLimit = mFingerprintTexture.getR4LrcRrcLimit();
            } else if (mPosition == 7) {
                fingerprintLimit = mFingerprintTexture.getR3LrcRrcLimit();
            } else if (mPosition == 8) {
                fingerprintLimit = mFingerprintTexture.getR2LrcRrcLimit();
            } else if (mPosition == 9) {
                fingerprintLimit = mFingerprintTexture.getR1LrcRrcLimit();
            }

            // The per-finger limit wins; only when it is null, or mPosition is outside 0 to 9,
            // does the hand and side limit apply.
            if(fingerprintLimit == null){
                if (mHand == 0) {
                    if (mWho == WHO_LRC) {
                        fingerprintLimit = mFingerprintTexture.getLeftLrcLimit();
                    } else if (mWho == WHO_RRC) {
                        fingerprintLimit = mFingerprintTexture.getLeftRrcLimit();
                    }
                } else if (mHand == 1) {
                    if (mWho == WHO_LRC) {
                        fingerprintLimit = mFingerprintTexture.getRightLrcLimit();
                    } else if (mWho == WHO_RRC) {
                        fingerprintLimit = mFingerprintTexture.getRightRrcLimit();
                    }
                }
            }

            if (fingerprintLimit == null) {
                datas = structureDefaultDatas();
                break;
            }

            int limitType = fingerprintLimit.getLimitType();
            if (limitType == -1) {
                datas = structureDefaultDatas();
            } else {
                datas = new ArrayList<>();
                int limitValue = fingerprintLimit.getLimitValue();
                // Type 0 fixes the value: the one-item list's entry is recorded, tagged, shown and
                // reported to the listener at once, before the wheel has even received the list.
                if (limitType == 0) {
                    LrcRrcValue lrcRrcValue = new LrcRrcValue(0, "" + limitValue);

                    mPulleySelectedValue = lrcRrcValue;
                    tvSelectedValue.setTag(lrcRrcValue);
                    tvSelectedValue.setText("" + lrcRrcValue.getValue());
                    datas.add(lrcRrcValue);
                    if(mListener != null){
                        mListener.onItemSelected(0, lrcRrcValue);
                    }
                } else if (limitType == 1) {
                    // Type 1 sets a minimum: the values run from 50 down to limitValue, each at
                    // position 50 minus its value, so limitValue 10 gives 41 items with "50" at 0
                    // and "10" at 40.
                    int maxValue = 50;

                    // 数值为 50 49 48 ... limitValue
                    // 位置为 0 1 2 ...
                    for (int i = maxValue; i >= limitValue; i--) {
                        LrcRrcValue lrcRrcValue = new LrcRrcValue(maxValue - i, "" + i);
                        datas.add(lrcRrcValue);
                    }

                    // A kept value below the minimum is dropped and the listener gets position -1
                    // with an empty value. A kept value at or above it is looked up by text in the
                    // new list, which is put on the wheel first so selected(value) can find it. A
                    // kept value that is not a number is left untouched by the catch.
                    if (selectedObt != null) {
                        String value = selectedObt.getValue();
                        try{
                            int intValue = Integer.parseInt(value);
                            if(intValue < limitValue){
                                mPulleySelectedValue = null;
                                tvSelectedValue.setTag(null);
                                if (mListener != null) {
                                    mListener.onItemSelected(-1, new LrcRrcValue(-1, ""));
                                }
                            }else{
                                viewWheel.setWheelData(datas);
                                selected(value);
                            }
                        }catch (Exception e){

                        }
                    }
                } else {
                    datas = structureDefaultDatas();
                }
            }
        } while (false);
        return datas;
    }

    /**
     * 组织默认的数据
     *
     * @return
     */
    private List<LrcRrcValue> structureDefaultDatas(){
        // A fresh list is built on every call, so its items are never the same objects as those of
        // an earlier list.
        List<LrcRrcValue> datas = null;
        do {
            datas = new ArrayList<>(50);
            int maxValue = 50;
            // 数值为 50 49 48 ... 1
            // 位置为 0 1 2 ... 49
            for (int i = maxValue; i >= 1; i--) {
                LrcRrcValue lrcRrcValue = new LrcRrcValue(maxValue - i, "" + i);
                datas.add(lrcRrcValue);
            }
        } while (false);
        return datas;
    }

    /**
     * Returns false only when a texture is set and its hand-level limit for mHand and mWho has
     * type 0; per-finger limits are not checked here, and with no texture the result is true.
     */
    private boolean isCanShow(){
        boolean show = true;
        do {
            if(mFingerprintTexture == null){
                break;
            }

            FingerprintTexturePop.FingerprintLimit fingerprintLimit = null;
            if (mHand == 0) {
                if (mWho == WHO_LRC) {
                    fingerprintLimit = mFingerprintTexture.getLeftLrcLimit();
                } else if (mWho == WHO_RRC) {
                    fingerprintLimit = mFingerprintTexture.getLeftRrcLimit();
                }
            } else if (mHand == 1) {
                if (mWho == WHO_LRC) {
                    fingerprintLimit = mFingerprintTexture.getRightLrcLimit();
                } else if (mWho == WHO_RRC) {
                    fingerprintLimit = mFingerprintTexture.getRightRrcLimit();
                }
            }

            if (fingerprintLimit == null) {
                break;
            }

            int limitType = fingerprintLimit.getLimitType();
            if (limitType == 0) {
                show = false;
            }
        }while (false);

        return show;
    }

    /**
     * Reuses the WheelItem the wheel passes back, when there is one, and shows the item's value
     * text.
     */
    private class LrcRrcAdapter extends BaseWheelAdapter<LrcRrcValue> {

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new WheelItem(mContext);
            }
            WheelItem wheelItem = (WheelItem) convertView;

            LrcRrcValue lrcRrcValue = getItem(position);
            wheelItem.setText(lrcRrcValue.getValue());
            return convertView;
        }
    }

    /**
     * One list entry: a display string and its index in the lists built here, where position is 50
     * minus the numeric value. Position -1 with an empty value is what the listener receives when
     * a choice is cleared.
     */
    public static class LrcRrcValue{
        private int position;
        private String value;

        public LrcRrcValue(){

        }

        public LrcRrcValue(int position, String value){
            this.position = position;
            this.value = value;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
