/*
 * Loads the per-finger interpretation rows for an order and hands them to an
 * InterpretationDataCallback through a Flowable subscription rather than a return value.
 * getInterpretationData chooses a path by entryType. One path requests the order's finger images
 * and fills lrc, fingerprint texture and rrc from InterpretationCacheUtil. The other zips that
 * request with the order's interpretation info request and merges network and cached values per
 * finger. Both paths report onEmpty when the finger-info response or its data list is null or
 * empty, and onFailed for other errors.
 */
package com.valretor.adt.collection.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;

import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.response.FingerInfoResponse;
import com.valretor.adt.collection.response.OrderInterpretationInfoEntity;
import com.valretor.adt.collection.response.OrderInterpretationInfoResponse;
import com.valretor.adt.util.AutoNetUtil;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 描述：判读数据获取工具类
 */
public class InterpretationDataUtil {

    /**
     * 获取判读数据
     *
     * @param entryType 进入类型
     * @param orderId   orderId
     * @param callback  回调
     */
    public static void getInterpretationData(int entryType, String orderId, InterpretationDataCallback callback) {
        // entryType 5 and 7 share the path that reads only from the cache, and 6 takes the merging
        // path; any other value fails at once with a CustomError, before any request is made.
        if (entryType == 5 || entryType == 7) {
            handleCreateOrReviewData(orderId, callback);
        } else if (entryType == 6) {
            handleAgainData(orderId, callback);
        } else {
            callback.onFailed(new CustomError("不支持该进入类型"));
        }
    }

    /**
     * 用于处理创建以及复核的判读数据
     *
     * @param orderId  orderId
     * @param callback 回调
     */
    private static void handleCreateOrReviewData(String orderId, InterpretationDataCallback callback) {
        // 获取请求
        Flowable<FingerInfoResponse> fingerInfoFlowable = getFingerInfoFlowable(orderId);
        // Results are reported from onNext, either onEmpty or onSuccess for each emitted response;
        // onComplete does nothing, so the callback is only called when a response or an error
        // arrives.
        fingerInfoFlowable.subscribe(new FlowableSubscriber<FingerInfoResponse>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requests Integer.MAX_VALUE items up front, so upstream emissions are not held
                // back waiting for further requests.
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(FingerInfoResponse fingerInfoResponse) {

                if (fingerInfoResponse == null) {
                    callback.onEmpty();
                } else {
                    List<FingerInfoEntity> data = fingerInfoResponse.getData();
                    if (data == null || data.isEmpty()) {
                        callback.onEmpty();
                    } else {
                        // Builds one row per response entry, in response order. finger and
                        // imageUrl come from the network entry, while lrc, fcode and rrc hold
                        // whatever the cache returns for this orderId and finger; fallcode and
                        // subFcode stay unset on this path.
                        List<InterpretationData> resultData = new ArrayList<>(data.size());
                        for (FingerInfoEntity datum : data) {
                            String finger = datum.getFinger();
                            InterpretationData interpretationData = new InterpretationData();
                            resultData.add(interpretationData);
                            interpretationData.setFinger(finger);
                            interpretationData.setImageUrl(datum.getImageUrl());
                            String lrc = InterpretationCacheUtil.getInterpretationLrc(orderId, finger);
                            interpretationData.setLrc(lrc);
                            String fingerprintTexture = InterpretationCacheUtil.getInterpretationFingerprintTexture(orderId, finger);
                            interpretationData.setFcode(fingerprintTexture);
                            String rrc = InterpretationCacheUtil.getInterpretationRrc(orderId, finger);
                            interpretationData.setRrc(rrc);
                        }
                        callback.onSuccess(resultData);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors from the request go straight to onFailed; empty results are detected in
                // onNext above, not here.
                callback.onFailed(t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 处理再次判读的数据
     *
     * @param orderId  orderId
     * @param callback 回调
     */
    private static void handleAgainData(String orderId, InterpretationDataCallback callback) {
        // 获取请求
        Flowable<FingerInfoResponse> fingerInfoFlowable = getFingerInfoFlowable(orderId);
        Flowable<OrderInterpretationInfoResponse> orderInterpretationInfoResponseFlowable = getOrderInterpretationInfoFlowable(orderId);
        // zip calls apply once both requests have emitted, passing the pair; an error from either
        // request ends the stream and reaches onError below.
        Flowable.zip(fingerInfoFlowable, orderInterpretationInfoResponseFlowable, new BiFunction<FingerInfoResponse, OrderInterpretationInfoResponse, List<InterpretationData>>() {
            @Override
            public List<InterpretationData> apply(FingerInfoResponse fingerInfoResponse, OrderInterpretationInfoResponse orderInterpretationInfoResponse) throws Exception {
                // Throwing EmptyError instead of returning an empty list sends the empty case
                // through onError, where it becomes onEmpty.
                if (fingerInfoResponse == null) {
                    throw new EmptyError();
                }
                List<FingerInfoEntity> data = fingerInfoResponse.getData();
                if (data == null || data.isEmpty()) {
                    throw new EmptyError();
                }
                List<InterpretationData> resultData = new ArrayList<>(data.size());
                for (FingerInfoEntity datum : data) {
                    String finger = datum.getFinger();
                    InterpretationData interpretationData = new InterpretationData();
                    resultData.add(interpretationData);
                    interpretationData.setFinger(finger);
                    interpretationData.setImageUrl(datum.getImageUrl());
                    // Values come from the merge below: non-empty cached lrc, fcode and rrc take
                    // priority, while fallcode and subFcode come only from the matching network
                    // entry.
                    OrderInterpretationInfoEntity orderInterpretationInfoEntity = getInterpretationLocalNetMegerData(orderId, finger, orderInterpretationInfoResponse);
                    interpretationData.setLrc(orderInterpretationInfoEntity.getLrc());
                    interpretationData.setFcode(orderInterpretationInfoEntity.getFcode());
                    interpretationData.setRrc(orderInterpretationInfoEntity.getRrc());
                    interpretationData.setFallcode(orderInterpretationInfoEntity.getFallcode());
                    interpretationData.setSubFcode(orderInterpretationInfoEntity.getSub_fcode());
                }
                return resultData;
            }
        }).subscribe(new FlowableSubscriber<List<InterpretationData>>() {
            @Override
            public void onSubscribe(Subscription s) {
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(List<InterpretationData> interpretationData) {
                callback.onSuccess(interpretationData);
            }

            @Override
            public void onError(Throwable t) {
                // Separates the EmptyError thrown in apply from other failures, so callers get the
                // same onEmpty/onFailed split as on the path that reads only from the cache.
                if (t instanceof EmptyError) {
                    callback.onEmpty();
                } else {
                    callback.onFailed(t);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 将网络获取的数据与已经缓存的数据进行合并处理并返回合并结果
     *
     * @param orderId                          orderId
     * @param finger                           手指
     * @param orderInterpretationInfoResponse 网络获取的数据
     * @return 返回的数据结构
     */
    private static OrderInterpretationInfoEntity getInterpretationLocalNetMegerData(String orderId, String finger, OrderInterpretationInfoResponse orderInterpretationInfoResponse) {
        // Builds a new entity for one finger from the network response and the local cache.
        OrderInterpretationInfoEntity resultData = new OrderInterpretationInfoEntity();

        // With no network response, or a null or empty data list, only the cache is used, so
        // fallcode and sub_fcode stay unset.
        if (orderInterpretationInfoResponse == null) {
            resultData.setLrc(InterpretationCacheUtil.getInterpretationLrc(orderId, finger));
            resultData.setFcode(InterpretationCacheUtil.getInterpretationFingerprintTexture(orderId, finger));
            resultData.setRrc(InterpretationCacheUtil.getInterpretationRrc(orderId, finger));
        } else {
            List<OrderInterpretationInfoEntity> data = orderInterpretationInfoResponse.getData();
            if (data == null || data.isEmpty()) {
                resultData.setLrc(InterpretationCacheUtil.getInterpretationLrc(orderId, finger));
                resultData.setFcode(InterpretationCacheUtil.getInterpretationFingerprintTexture(orderId, finger));
                resultData.setRrc(InterpretationCacheUtil.getInterpretationRrc(orderId, finger));
            } else {
                // Takes the first network entry whose finger equals this finger and ignores any
                // later duplicates; if none match, the entity holds only what the cache supplies
                // next.
                for (OrderInterpretationInfoEntity interpretationInfoEntity : data) {
                    if (finger.equals(interpretationInfoEntity.getFinger())) {
                        resultData.setLrc(interpretationInfoEntity.getLrc());
                        resultData.setFcode(interpretationInfoEntity.getFcode());
                        resultData.setRrc(interpretationInfoEntity.getRrc());
                        resultData.setFallcode(interpretationInfoEntity.getFallcode());
                        resultData.setSub_fcode(interpretationInfoEntity.getSub_fcode());
                        break;
                    }
                }
                // Non-empty cached values override the network ones: network lrc "A" with cached
                // lrc "" keeps "A", and with cached lrc "B" it becomes "B".
                String lrc = InterpretationCacheUtil.getInterpretationLrc(orderId, finger);
                if (!TextUtils.isEmpty(lrc)) {
                    resultData.setLrc(lrc);
                }
                String fingerprintTexture = InterpretationCacheUtil.getInterpretationFingerprintTexture(orderId, finger);

                if (!TextUtils.isEmpty(fingerprintTexture)) {
                    resultData.setFcode(fingerprintTexture);
                }
                String rrc = InterpretationCacheUtil.getInterpretationRrc(orderId, finger);
                if (!TextUtils.isEmpty(rrc)) {
                    resultData.setRrc(rrc);
                }
            }
        }
        return resultData;
    }


    /**
     * 获取再次判读的数据
     *
     * @param orderId orderId
     * @return 判读数据
     */
    private static Flowable<OrderInterpretationInfoResponse> getOrderInterpretationInfoFlowable(String orderId){
        // Sends orderId as the only parameter to the order interpretation info endpoint; only
        // handleAgainData uses this request, through zip.
        Map<String, String> params = new ArrayMap<>(3);
        params.put("orderId", orderId);
        return AutoNetUtil.doGet(1638, "/api/order/getOrderInterpretationInfo", params, OrderInterpretationInfoResponse.class);
    }

    /**
     * 获取捺印图片信息
     *
     * @param orderId orderId
     * @return 图片信息
     */
    private static Flowable<FingerInfoResponse> getFingerInfoFlowable(String orderId){
        // Same request shape as the one above, for the order's finger image info; both loading
        // paths start from it.
        Map<String, String> params = new ArrayMap<>(3);
        params.put("orderId", orderId);
        return AutoNetUtil.doGet(1638, "/api/order/getOrderFingerInfo", params, FingerInfoResponse.class);
    }

    /**
     * 判读数据请求回调
     */
    public interface InterpretationDataCallback extends IAutoNetDataCallBack<List<InterpretationData>> {

    }

    /**
     * Row model passed to the callback, one row per entry in the finger-info response.
     */
    public static class InterpretationData {
        private String finger;// 手指位
        private String imageUrl;// 图片地址
        private String fcode;// 纹理
        private String lrc;
        private String rrc;
        /**
         * fcodeName, secondLevelCodeName and position are never set in this document, so rows
         * built here leave them null, null and 0.
         */
        private String fcodeName;// 纹理名称
        private String secondLevelCodeName;
        private int position;// 位置
        private String fallcode;
        private String subFcode;// 二级纹理

        public String getFcodeName() {
            return fcodeName;
        }

        public void setFcodeName(String fcodeName) {
            this.fcodeName = fcodeName;
        }

        public String getSecondLevelCodeName() {
            return secondLevelCodeName;
        }

        public void setSecondLevelCodeName(String secondLevelCodeName) {
            this.secondLevelCodeName = secondLevelCodeName;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getFinger() {
            return finger;
        }

        public void setFinger(String finger) {
            this.finger = finger;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getFcode() {
            return fcode;
        }

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }

        public String getLrc() {
            return lrc;
        }

        public void setLrc(String lrc) {
            this.lrc = lrc;
        }

        public String getRrc() {
            return rrc;
        }

        public void setRrc(String rrc) {
            this.rrc = rrc;
        }

        public String getFallcode() {
            return fallcode;
        }

        public void setFallcode(String fallcode) {
            this.fallcode = fallcode;
        }

        public String getSubFcode() {
            return subFcode;
        }

        public void setSubFcode(String subFcode) {
            this.subFcode = subFcode;
        }
    }
}
