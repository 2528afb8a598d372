/*
 * Shows one certificate image in a zoomable PhotoView, loaded from either a local file or a string
 * location. showActivity packs a local flag and the location into the launching Intent, and
 * initParams reads them back into fields. bindData picks the Glide source from the flag, so it
 * must run after initParams. The title bar's left button closes the screen.
 */
package com.valretor.adt.user.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;

import java.io.File;

/**
 * 查看证书
 */

public class SeeCertificatesActivity extends BaseAdtActivity {

    /**
     * Extra keys shared by showActivity and initParams. Changing one side alone would make
     * initParams read the defaults.
     */
    private static final String PARAM_IS_LOCAL = "param_is_local";
    private static final String PARAM_PIC_URL  = "param_pic_url";


    @BindView(R.id.titleBar) BaseTitleBar titleBar;
    @BindView(R.id.photoView) PhotoView photoView;

    private boolean mIsLocal;
    private String mPicUrl;

    public static void showActivity(Activity activity, boolean isLocal, String picUrl) {
        Intent intent = new Intent(activity, SeeCertificatesActivity.class);
        intent.putExtra(PARAM_IS_LOCAL, isLocal);
        intent.putExtra(PARAM_PIC_URL, picUrl);

        activity.startActivity(intent);
    }


    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_see_certificates;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        // Without an Intent the fields keep false and null, so bindData takes the non-local branch
        // with a null source.
        if (intent != null) {
            mIsLocal = intent.getBooleanExtra(PARAM_IS_LOCAL, false);
            mPicUrl = intent.getStringExtra(PARAM_PIC_URL);
        }

    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case R.id.left_layout:
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    protected void bindData() {
        super.bindData();

        // When true, the string is wrapped in a File and treated as a path on the device.
        // Otherwise Glide gets the raw string, as it would a URL.
        if (mIsLocal) {
            Glide.with(this)
                    .load(new File(mPicUrl))
                    .into(photoView);
        }else {
            Glide.with(this)
                    .load(mPicUrl)
                    .into(photoView);
        }

    }
}
