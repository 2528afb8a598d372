/*
 * Shows a popup wheel of second-level fingerprint-texture names taken from a chosen first-level
 * texture, and reports the choice through a callback when the value label is tapped. setData must
 * be called first: it fills the wheel and remembers the first-level texture, which is passed back
 * with the chosen string. setSelected and selected(int) move the wheel from code. Scrolling the
 * wheel records its value in mPulleySelectedValue, which the label click forwards only when it is
 * non-empty.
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

import java.util.List;

/**
 * 第二层指纹花纹
 */
public class SecondLevelFingerprintTexturePop extends PopupWindow{

    private Context mContext;

    private WheelView<String> viewWheel;
    private TextView tvSelectedValue;
    /**
     * Null until the wheel reports a value or selected(int) sets one.
     */
    private String mPulleySelectedValue;

    /**
     * 第一层指纹花纹
     */
    private FingerprintTexturePop.FingerprintTexture mFirstFingerprintTexture;

    private OnSelectedCallback mCallback;

    public SecondLevelFingerprintTexturePop(Context context) {
        this.mContext = context;
        initView();
        registerListener();
        bindData();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.pop_fingerprint_second_texture_value_selector, null);
        setContentView(view);

        viewWheel = (WheelView) view.findViewById(R.id.viewWheel);
        tvSelectedValue = (TextView) view.findViewById(R.id.tvSelectedValue);
        tvSelectedValue.setTextSize(16f);
        viewWheel.setWheelAdapter(new FingerprintTextureAdapter());
        viewWheel.setWheelSize(5);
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

        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.completely_translucent)));
    }

    private void registerListener() {
        viewWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                // Only records and shows the value; the callback waits for a tap on the label.
                mPulleySelectedValue = s;
                tvSelectedValue.setText(s);
            }
        });

        tvSelectedValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag receives the current value before the check; a null or empty value sends
                // nothing.
                tvSelectedValue.setTag(mPulleySelectedValue);
                String obt = (String) tvSelectedValue.getTag();

                if (!TextUtils.isEmpty(obt) && mCallback != null) {
                    mCallback.selected(view, mFirstFingerprintTexture, obt);
                }
            }
        });
    }

    private void bindData() {

    }

    /**
     * 根据第一层指纹花纹设置列表数据
     *
     * @param fingerprintTexture
     */
    public void setData(FingerprintTexturePop.FingerprintTexture fingerprintTexture) {
        this.mFirstFingerprintTexture = fingerprintTexture;
        // fingerprintTexture must be non-null here, and the list it returns becomes the wheel's
        // data as it is.
        List<String> data = fingerprintTexture.getSecondLevelFingerprintTexture();
        viewWheel.setWheelData(data);
    }

    /**
     * 直接选择位置
     */
    public void selected(int position) {
        // position must be a valid index into the list given by setData; unlike the LRC/RRC popup,
        // no tag is set here.
        viewWheel.setSelection(position);

        List<String> list = viewWheel.getList();

        mPulleySelectedValue = list.get(position);
        tvSelectedValue.setText(mPulleySelectedValue);
    }

    public void show(View view) {
        // Centres a 140dp-wide block within the anchor's width, then moves it 180dp to the right;
        // at 1 px per dp with a 400 px anchor, (400 - 140) / 2 + 180 = 310 px.
        int x = (view.getMeasuredWidth() - ScreenUtil.dip2px(mContext, 140)) / 2 + ScreenUtil.dip2px(mContext, 180);
        // Lifts the popup above the anchor by eight steps of the 35dp row height plus 20 px each,
        // and 30 px more.
        int y = (WheelUtils.dip2px(mContext, 35) + 20) * -8 - 30;
        showAsDropDown(view, x, y);
    }

    /**
     * 根据值选择，未匹配到时选择第一个值
     *
     * @param second
     */
    public boolean setSelected(String second){
        // An unknown or empty value falls back to index 0, so the wheel list needs at least one
        // entry; every call that returns gives true.
        int position = getPosition(second);
        if(position == -1){
            position = 0;
        }

        selected(position);

        return true;
    }

    /**
     * Returns the index of the first exact match, or -1 for empty input, a null or empty list, or
     * no match.
     */
    private int getPosition(String second){
        int indexOf = -1;
        do {
            if (TextUtils.isEmpty(second)) {
                break;
            }

            List<String> datas = viewWheel.getList();
            if (datas == null || datas.isEmpty()) {
                break;
            }

            int size = datas.size();
            for (int i = 0; i < size; i++) {
                String fingerprintTexture = datas.get(i);
                if (fingerprintTexture.equals(second)) {
                    indexOf = i;
                    break;
                }
            }
        } while (false);

        return indexOf;
    }

    public void setCallback(OnSelectedCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Reuses the WheelItem the wheel passes back, when there is one, and shows each string as it
     * is.
     */
    private class FingerprintTextureAdapter extends BaseWheelAdapter<String> {

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new WheelItem(mContext);
            }
            WheelItem wheelItem = (WheelItem) convertView;

            String value = getItem(position);
            wheelItem.setText(value);
            return convertView;
        }
    }

    /**
     * Receives the tapped view, the first-level texture from setData and the non-empty
     * second-level string.
     */
    public interface OnSelectedCallback{
        void selected(View view, FingerprintTexturePop.FingerprintTexture firstFingerprintTexture, String secondFingerprintTexture);
    }
}
