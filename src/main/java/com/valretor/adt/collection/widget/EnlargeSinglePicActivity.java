/*
 * Shows one image from a URL in a PhotoView. showActivity puts the URL into the intent, initParams
 * reads it back into mUrl, and initViews loads it with Glide. When there is no intent or the URL
 * is empty, nothing is loaded.
 */
package com.valretor.adt.collection.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;

public class EnlargeSinglePicActivity extends BaseAdtActivity {

    private static final String PARAM_URL = "param_url";

    @BindView(R.id.photoView)
    PhotoView photoView;

    private String mUrl;

    /**
     * The URL travels as a string extra under PARAM_URL, the same key initParams reads.
     */
    public static void showActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, EnlargeSinglePicActivity.class);
        intent.putExtra(PARAM_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_enlarge_single;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();

        if (null != intent) {
            mUrl = intent.getStringExtra(PARAM_URL);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // mUrl is assigned only in initParams, so it is null here unless that ran first with a
        // URL.
        if (!TextUtils.isEmpty(mUrl)) {
            Glide.with(this).load(mUrl).into(photoView);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
    }
}
