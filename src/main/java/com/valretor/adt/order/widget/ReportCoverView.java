/*
 * A full-screen report cover. It measures itself to the display's pixel size and, once measured,
 * stretches its two cover images to that size. setData fills the name, birthday, gender and code
 * lines.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretor.adt.R;

public class ReportCoverView extends FrameLayout {

    private Context mContext;
    private TextView tvName;
    private TextView tvBirthday;
    private TextView tvSex;
    private TextView tvSign;

    public ReportCoverView(@NonNull Context context) {
        this(context, null);
    }

    public ReportCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's spec is overridden with the whole display's width and height; if no
        // WindowManager comes back, the size from super stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int w = outMetrics.widthPixels;
            int h = outMetrics.heightPixels;
            setMeasuredDimension(w, h);
        }
    }

    private void initViews() {
        View.inflate(mContext, R.layout.view_report_cover, this);
        final ImageView ivCover = findViewById(R.id.ivCover);
        final ImageView ivCoverFlag = findViewById(R.id.ivCoverFlag);
        tvName = findViewById(R.id.tvName);
        tvBirthday = findViewById(R.id.tvBirthday);
        tvSex = findViewById(R.id.tvSex);
        tvSign = findViewById(R.id.tvSign);

        // Posted so it runs after this view has been measured; each image then gets this view's
        // measured size, which is the screen size.
        ivCover.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
                layoutParams.width = getMeasuredWidth();
                layoutParams.height = getMeasuredHeight();
                ivCover.setLayoutParams(layoutParams);
            }
        });
        ivCoverFlag.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = ivCoverFlag.getLayoutParams();
                layoutParams.width = getMeasuredWidth();
                layoutParams.height = getMeasuredHeight();
                ivCoverFlag.setLayoutParams(layoutParams);
            }
        });
    }

    public void setData(String name, String birthday, Integer collectGender, String sign) {
        tvName.setText("姓名: " + name);
        tvBirthday.setText("生日: " + birthday);
        // A null gender becomes -1, so it falls into the branch that hides the row.
        if (collectGender == null) {
            collectGender = -1;
        }
        // Made visible first because an earlier call may have hidden it: 0 shows male, 1 female,
        // and any other value hides the row.
        tvSex.setVisibility(View.VISIBLE);
        if (collectGender == 0) {
            tvSex.setText("性别: 男");
        } else if (collectGender == 1) {
            tvSex.setText("性别: 女");
        } else {
            tvSex.setVisibility(View.GONE);
        }
        // The code row is hidden for a null or empty sign, though its text is still set.
        tvSign.setVisibility(TextUtils.isEmpty(sign) ? View.GONE : View.VISIBLE);
        tvSign.setText("代码: " + sign);
    }
}
