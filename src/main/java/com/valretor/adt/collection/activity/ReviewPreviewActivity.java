/*
 * Shows all ten fingers of one order as swipeable preview pages and lets the user restart
 * collection from the finger on screen. initParams builds mFingers: each finger takes a cached
 * bitmap for the order if one exists, and otherwise takes the matching entry from the server JSON
 * passed in the intent. initViews gives that list to ReviewPreviewAdapter and opens the requested
 * page. Page changes keep mSelectedPisition and the title in step. The re-collect button sends the
 * selected finger's position, the enter type and the unchanged JSON on to CollectionActivity, then
 * closes this screen.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.adapter.ReviewPreviewAdapter;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.util.CollectionCacheUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReviewPreviewActivity extends BaseAdtActivity {

    private static final String PARAM_FINGER_POSITION = "param_finger_position";
    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_FINGER_INFOS = "param_finger_infos";
    private static final String PARAM_ENTER_TYPE = "param_enter_type";

    /**
     * position is a page index into the list built in initParams, not a finger position, so it
     * must be 0..9; fingerInfo is the server finger list as JSON and may be null or empty.
     */
    public static void showActivity(Activity activity, String orderId, int position, String fingerInfo, int enterType) {
        Intent intent = new Intent(activity, ReviewPreviewActivity.class);
        intent.putExtra(PARAM_FINGER_POSITION, position);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_FINGER_INFOS, fingerInfo);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        activity.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvReCollection)
    TextView tvReCollection;

    /**
     * Always ten entries once initParams has run, in page order; the page index is also the index
     * here.
     */
    private List<ReviewCollectionActivity.ReviewFinger> mFingers;
    /**
     * Page index of the finger on screen, not the finger's own position; see the re-collect
     * handler for the mapping.
     */
    private int mSelectedPisition;
    private ReviewPreviewAdapter mAdapter;
    private String mOrderId;
    private int mEnterType;
    /**
     * Kept as the raw string so it can be forwarded unchanged to CollectionActivity on
     * re-collection.
     */
    private String mFingersJson;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_review_preview;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            mSelectedPisition = intent.getIntExtra(PARAM_FINGER_POSITION, 0);
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            String fingersStr = intent.getStringExtra(PARAM_FINGER_INFOS);
            mFingersJson = fingersStr;
            List<FingerInfoEntity> netFingers = null;
            // With no JSON, netFingers stays null, so every finger with no cached bitmap gets only
            // its position and flag, with no finger value or image URL.
            if (!TextUtils.isEmpty(fingersStr)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<FingerInfoEntity>>() {
                }.getType();
                // Malformed JSON makes Gson throw here rather than yield an empty list.
                netFingers = gson.fromJson(fingersStr, type);
            }


            mFingers = new ArrayList<>(10);
            // Page order alternates from both ends of the finger positions: page 0 shows position
            // 0, page 1 shows 9, page 2 shows 1, and so on, so page 3 shows 8.
            int[] positionList = {0, 9, 1, 8, 2, 7, 3, 6, 4, 5};
            for (int i = 0; i < 10; i++) {
                ReviewCollectionActivity.ReviewFinger finger = new ReviewCollectionActivity.ReviewFinger();
                mFingers.add(finger);
                int current = positionList[i];
                finger.setPosition(current);
                // Marked local up front and reset to false below when the cache has no bitmap.
                finger.setLocal(true);
                String flag = CollectionConstant.getFingerName(current);
                finger.setFlag(flag);

                // The cache is keyed by order id plus finger position. A hit keeps the local
                // bitmap and ignores the server data for that finger entirely.
                Bitmap cBitmap = CollectionCacheUtil.getInstance(this).get(mOrderId, current);
                finger.setBitmap(cBitmap);
                if (cBitmap == null) {
                    finger.setLocal(false);
                    // Server entries are matched on their finger field against the flag for this
                    // position, which is a different lookup from the display name set above.
                    FingerInfoEntity fingerInfoEntity = getFinerInfo(netFingers, CollectionConstant.getFingerFlag(current));
                    if (fingerInfoEntity != null) {
                        finger.setFinger(fingerInfoEntity.getFinger());
                        finger.setImageUrl(fingerInfoEntity.getImageUrl());
                    }
                }
            }

            // Falls back to 3 when the extra is absent. The value is passed unchanged to
            // CollectionActivity on re-collection, with the server list.
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, 3);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // mFingers must already be filled by initParams, since the adapter and updateTitle both
        // read it.
        mAdapter = new ReviewPreviewAdapter(this, mFingers);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mSelectedPisition);

        updateTitle();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the page index is stored here; the finger position is looked up from the
                // list when it is needed.
                mSelectedPisition = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvReCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list entry is needed because page and position differ: page 1 re-collects
                // finger position 9, not 1.
                ReviewCollectionActivity.ReviewFinger finger = mFingers.get(mSelectedPisition);
                int fingerPosition = finger.getPosition();
                CollectionActivity.showActivity(ReviewPreviewActivity.this, mOrderId, mEnterType, fingerPosition, mFingersJson);
                finish();
            }
        });
    }

    /**
     * Linear scan that returns the first entry whose finger equals eName, so with duplicates the
     * earlier one wins. A null or empty list returns null at once. The call is made on eName, so
     * entries with a null finger never throw, but eName itself must not be null.
     */
    private FingerInfoEntity getFinerInfo(List<FingerInfoEntity> fingers, String eName) {
        if (fingers == null || fingers.isEmpty()) {
            return null;
        }
        for (FingerInfoEntity finger : fingers) {
            if (eName.equals(finger.getFinger())) {
                return finger;
            }
        }
        return null;
    }

    private void updateTitle() {
        int size = mFingers.size();
        ReviewCollectionActivity.ReviewFinger finger = mFingers.get(mSelectedPisition);
        // Shows the 1-based page number over the list size plus the finger's display flag; page
        // index 2 gives "3/10 (" followed by the flag and ")".
        titleBar.setCenterTitle(mSelectedPisition + 1 + "/" + size + " (" + finger.getFlag() + ")");
    }
}
