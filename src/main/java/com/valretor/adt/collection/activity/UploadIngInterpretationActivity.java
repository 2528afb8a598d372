/*
 * Uploads the per-finger interpretation data cached for one order. The order id and type come from
 * the intent, and bindData starts the upload at once, with no horn check. For each of ten finger
 * flags it reads the cached lrc, fcode, rrc and secondary code. Fingers with any of the first
 * three are kept, and the list is posted as JSON with the order id. Success clears the
 * interpretation cache, posts an order status event and opens the completion screen. Failure or an
 * empty response only reports and finishes.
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

import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.google.gson.Gson;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.base.response.BaseResponse;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.util.InterpretationCacheUtil;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadIngInterpretationActivity extends BaseAdtActivity {

  public static void showActivity(Activity activity, String orderId, int collectionType) {
    Intent mIntent = new Intent(activity, UploadIngInterpretationActivity.class);
    mIntent.putExtra(PARAM_ORDER_ID, orderId);
    mIntent.putExtra(PARAM_COLLECTION_TYPE, collectionType);
    activity.startActivity(mIntent);
  }

  private static final String PARAM_ORDER_ID = "param_order_id";
  private static final String PARAM_COLLECTION_TYPE = "param_collection_type";
  @BindView(R.id.tvUpload) TextView tvUpload;
  private String mOrderId;
  private int mCollectionType;

  @Override protected int onLayoutInflater() {
    return R.layout.activity_uploading_interpretation;
  }

  @Override protected void initParams() {
    super.initParams();
    Intent mIntent = getIntent();
    if (null != mIntent) {
      mOrderId = mIntent.getStringExtra(PARAM_ORDER_ID);
      mCollectionType = mIntent.getIntExtra(PARAM_COLLECTION_TYPE, 1);
    }
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
  }

  @Override protected void bindData() {
    super.bindData();
    updateInterpretation();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consumes the back press while the upload runs. Every other key goes to the default handling.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      SingletonToastUtil.showLongToast("正在上传，请勿退出...");
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void updateInterpretation() {
    Map<String, String> params = new ArrayMap<>(4);
    params.put("orderId", mOrderId);
    List<Map> interpretationList = new ArrayList<>(10);
    // one entry per finger, ten fingers in total
    for (int index = 0;index < 10;index++) {
      // The flag for the index is both the cache key for the reads below and the value sent as
      // "finger".
      String fingertipFlag = CollectionConstant.getFingerFlag(index);
      String lrc = InterpretationCacheUtil.getInterpretationLrc(mOrderId, fingertipFlag);
      String fcode = InterpretationCacheUtil.getInterpretationFingerprintTexture(mOrderId, fingertipFlag);
      String rrc = InterpretationCacheUtil.getInterpretationRrc(mOrderId, fingertipFlag);
      String subFcode = InterpretationCacheUtil.getSecondFingerprintTexture(mOrderId, fingertipFlag);
      // subFcode alone does not qualify a finger; it is attached only when lrc, fcode or rrc is
      // present. Example: lrc "", fcode "A", rrc null gives an entry of finger plus fcode.
      if (!TextUtils.isEmpty(lrc) || !TextUtils.isEmpty(fcode) || !TextUtils.isEmpty(rrc)) {
        Map<String, String> itemMaps = new ArrayMap<>(4);
        itemMaps.put("finger", fingertipFlag);
        if (!TextUtils.isEmpty(fcode)) {
          itemMaps.put("fcode", fcode);
        }
        if (!TextUtils.isEmpty(lrc)) {
          itemMaps.put("lrc", lrc);
        }
        if (!TextUtils.isEmpty(rrc)) {
          itemMaps.put("rrc", rrc);
        }
        if (!TextUtils.isEmpty(subFcode)) {
          itemMaps.put("subFcode", subFcode);
        }
        interpretationList.add(itemMaps);
      }
    }
    // If no finger qualifies, the list is empty and the post still goes out, with "[]" as
    // interpretations.
    String interpretations = new Gson().toJson(interpretationList);
    params.put("interpretations", interpretations);
    AutoNetUtil.doPost("/api/order/saveOrderInterpretations", params, new UploadIngInterpretationActivity.UpdateInterpretationCallback());
  }

  private class UpdateInterpretationCallback implements IAutoNetDataCallBack<BaseResponse> {

    @Override public void onSuccess(BaseResponse data) {
      // The cache is cleared only on success. The completion screen gets
      // TYPE_ENTER_INTERPRETATION_SUCCESS here, where the finger upload passes
      // TYPE_ENTER_COLLECTION_SUCCESS.
      InterpretationCacheUtil.clearInterpretation(mOrderId);
      EventBus.getDefault().post(new OrderStatusChangedEvent(mOrderId));
      SingletonToastUtil.showLongToast("数据提交成功");
      UploadCompleteActivity.showActivity(UploadIngInterpretationActivity.this, UploadCompleteActivity.TYPE_ENTER_INTERPRETATION_SUCCESS);
      finish();
    }

    @Override public void onFailed(Throwable throwable) {
      // The cache is left intact on failure, so the interpretations remain available for another
      // upload.
      HandlerError.handlerError(throwable);
      finish();
    }

    @Override public void onEmpty() {
      HandlerError.handlerCustom("数据提交失败");
      finish();
    }
  }
}
