/*
 * Wraps a DatePicker so that a pick made after enhanceShow reaches an
 * EnhanceOnYearMonthDayPickListener, tagged with the caller's showType. The pick is delivered both
 * as strings and as a Calendar. enhanceShow stores the type and arms a flag. The internal pick
 * listener consumes the flag and resets the type to -1, so picks after a plain show() are not
 * forwarded.
 */
package com.valretor.adt.main.widget;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;

import java.util.Calendar;

/**
 * 增强型日期选择器
 */

public class EnhanceDatePicker extends DatePicker{

    public interface EnhanceOnYearMonthDayPickListener {
        void onDatePicked(int showType, String year, String month, String day);
        void onDatePicked(int showType, Calendar calendar);
    }

    public EnhanceDatePicker(Activity activity) {
        super(activity);

        registerListener();
    }

    private void registerListener() {
        setOnDatePickListener(new OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (mIsApplicationEnhance) {
                    // Clearing the flag before notifying limits each enhanceShow to one forwarded
                    // pick.
                    mIsApplicationEnhance = false;

                    if (mListener != null) {
                        mListener.onDatePicked(mShowType, year, month, day);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, Integer.parseInt(year));
                        // Calendar months are zero-based, so a picked month "03" becomes 2, which
                        // is March. Hour, minute and the other fields keep the current moment's
                        // values.
                        calendar.set(Calendar.MONTH, Integer.parseInt(month)-1);
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                        mListener.onDatePicked(mShowType, calendar);
                    }

                    mShowType = -1;
                }
            }
        });
    }

    private boolean mIsApplicationEnhance = false;
    private int mShowType = -1;
    public void enhanceShow(int showType) {
        mShowType = showType;
        mIsApplicationEnhance = true;
        show();
    }

    private  EnhanceOnYearMonthDayPickListener mListener;

    public void setListener(EnhanceOnYearMonthDayPickListener listener) {
        this.mListener = listener;
    }
}
