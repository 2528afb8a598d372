/*
 * Uploads the finger collection for one order, then reports the result and closes. The launcher
 * stores the order id and collection type in the intent. initParams reads them and, for types 1
 * and 3 with incomplete horn data, redirects to the horn screen and finishes. Otherwise bindData
 * starts the image upload through ImageUploadUtil. The returned finger list is posted as JSON,
 * with the order id and any stored horns, to one of two endpoints. Every result of the image
 * upload or the post ends in finish(), and the back key is swallowed while work is pending.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.google.gson.Gson;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.base.response.BaseResponse;
import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.util.CollectionCacheUtil;
import com.valretor.adt.collection.util.ImageUploadUtil;
import com.valretor.adt.collection.widget.UpdateProgressView;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadIngActivity extends BaseAdtActivity {

    /**
     * Entry point for this screen. collectionType later decides both whether horns are required
     * and which endpoint receives the post.
     */
    public static void showActivity(Activity activity, String orderId, int collectionType) {
        Intent mIntent = new Intent(activity, UploadIngActivity.class);
        mIntent.putExtra(PARAM_ORDER_ID, orderId);
        mIntent.putExtra(PARAM_COLLECTION_TYPE, collectionType);
        activity.startActivity(mIntent);
    }

    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_COLLECTION_TYPE = "param_collection_type";
    @BindView(R.id.viewProgress)
    UpdateProgressView viewProgress;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    private String mOrderId;
    private int mCollectionType;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_uploading;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent mIntent = getIntent();
        if (null != mIntent) {
            mOrderId = mIntent.getStringExtra(PARAM_ORDER_ID);
            // A missing extra defaults to 1, which is a horn-checked type. So an intent without
            // the type still gets the horn check and the save endpoint.
            mCollectionType = mIntent.getIntExtra(PARAM_COLLECTION_TYPE, 1);
            // Only types 1 and 3 require horns. Type 2 skips the check and goes straight to the
            // upload even if no horns are stored.
            if ((mCollectionType == 1 || mCollectionType == 3) && !AdtHornLocalUtil.isHornComplete(mOrderId)) {
                SingletonToastUtil.showLongToast("Adt 角信息缺失");
                AdtHornActivity.showActivity(this, mOrderId, mCollectionType);
                finish();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Not when initParams has already sent the user to the horn screen: that upload would
        // save the order without its horns.
        if (!isFinishing()) {
            updateFinger();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press so the user cannot leave mid-upload. Every other
        // key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SingletonToastUtil.showLongToast("正在上传，请勿退出...");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two-stage upload. The images go first, and only their successful result feeds
     * pushOrderFingers. A failure here closes the screen without touching the local caches or
     * horns.
     */
    private void updateFinger() {
        ImageUploadUtil.update(this, mOrderId, new ImageUploadUtil.ImageUpLoadCallback() {
            @Override
            public void success(List<FingerInfoEntity> infoEntities) {
                pushOrderFingers(infoEntities);
            }

            @Override
            public void fail(Throwable throwable) {
                String message = "数据提交失败";
                // Only a CustomError has its own message shown. Any other throwable falls back to
                // the fixed failure text.
                if (throwable instanceof CustomError) {
                    message = throwable.getMessage();
                }
                SingletonToastUtil.showLongToast(message);
                finish();
            }
        });
    }

    /**
     * Builds the form parameters for the order's finger record from the uploaded entities plus the
     * horns saved locally for the same order id.
     */
    private void pushOrderFingers(List<FingerInfoEntity> entityList) {
        // The capacity of 1 is only the starting size. The map grows to hold up to four keys:
        // fingers, orderId and the two horns.
        Map<String, String> params = new ArrayMap<>(1);
        params.put("fingers", new Gson().toJson(entityList));
        params.put("orderId", mOrderId);
        String leftHorn = AdtHornLocalUtil.getLeftHorn(mOrderId);
        // TextUtils.isEmpty treats null and "" alike, so an absent or blank horn is left out of
        // the request rather than sent empty.
        if (!TextUtils.isEmpty(leftHorn)) {
            params.put("leftHorn", leftHorn);
        }
        String rightHorn = AdtHornLocalUtil.getRightHorn(mOrderId);
        if (!TextUtils.isEmpty(rightHorn)) {
            params.put("rightHorn", rightHorn);
        }
        // Type 2 posts to the update endpoint. Any other value, including 1, 3 and the default,
        // posts to the save endpoint.
        AutoNetUtil.doPost(mCollectionType == 2 ? "/api/order/updateOrderFingers" : "/api/order/saveOrderFingers", params, new UploadIngActivity.PushOrderFingersCallback());
    }

    /**
     * An inner, non-static class, so it reads mOrderId and can call finish() on the enclosing
     * screen.
     */
    private class PushOrderFingersCallback implements IAutoNetDataCallBack<BaseResponse> {

        @Override
        public void onSuccess(BaseResponse data) {
            // Local caches are cleared only after the server accepts, so a failed post leaves the
            // collection on the device. The completion screen gets TYPE_ENTER_COLLECTION_SUCCESS
            // here, where the interpretation upload passes TYPE_ENTER_INTERPRETATION_SUCCESS.
            CollectionCacheUtil.getInstance(UploadIngActivity.this).clearCache(mOrderId);
            AdtHornLocalUtil.clearHorn(mOrderId);
            EventBus.getDefault().post(new OrderStatusChangedEvent(mOrderId));
            SingletonToastUtil.showLongToast("数据提交成功");
            UploadCompleteActivity.showActivity(UploadIngActivity.this, UploadCompleteActivity.TYPE_ENTER_COLLECTION_SUCCESS);
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            // On failure the caches and horns stay in place, so the same data is still on the
            // device for a later attempt.
            HandlerError.handlerError(throwable);
            finish();
        }

        @Override
        public void onEmpty() {
            // An empty response is treated like a failure: the caches are not cleared.
            HandlerError.handlerCustom("数据提交失败");
            finish();
        }
    }
}
