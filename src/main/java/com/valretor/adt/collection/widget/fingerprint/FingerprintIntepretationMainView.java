/*
 * Shows one finger at a time for fingerprint capture: the finger's name, its image, a
 * drawing-guide toggle, a confirm button and a no-passage button. A finger is chosen through
 * clicked from a NumPointerLayout, which resets the captured frames and loads that finger's image,
 * first from CollectionCacheUtil under the order sign and finger position, otherwise from the
 * remote URL in the FingerInfoEntity list. Frames passed to showFingerprintPic are collected in
 * mRecordingImgInfo, and confirm writes a frame into the cache. nextFinger and finishedFinger scan
 * positions 0 to 9 with isCollection, so setOrderSign has to come before any lookup because the
 * sign is part of the cache key.
 */
package com.valretor.adt.collection.widget.fingerprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valretor.adt.R;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.fennora.auxiliary.GbExampleGrayScaleBitmapClass;
import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.util.CollectionCacheUtil;
import com.valretor.adt.constant.FingerprintConstant;
import com.valretor.adt.widget.numpointerlayout.NumPointerLayout;

import java.util.ArrayList;
import java.util.List;

public class FingerprintIntepretationMainView extends LinearLayout implements NumPointerLayout.OnClickNumPointerListener {

    /**
     * Returned both by isCollection for a finished finger and by nextFinger when no finger is
     * left; being Integer.MAX_VALUE it cannot match a finger position of 0 to 9.
     */
    public static final int FLAG_FINGER_COMPLETE = Integer.MAX_VALUE;

    /**
     * While mFlag holds this value, showFingerprintPic accepts frames even for a finger that
     * already has an image.
     */
    public static final int FLAG_RE_COLLECTION = 1;

    /**
     * Default mode, set again on each finger change, on setFingerInfo and after each confirm.
     */
    public static final int FLAG_NORMAL_COLLECTION = 2;

    /**
     * Divisor in checkFingerInfoEffectiveness: only the first third of the image bytes is sampled.
     */
    private static final int NUM_CHECK_FINGER_PRECISION = 3;

    public interface OnCollectionFingerListener {
        void collectionPositionChanged(int position, boolean isCollection);
    }

    public interface OnDetermineClickedListener {
        void clicked(View v);
    }

    public interface OnNoPassageClickedListener {
        void clicked(View v, int position, FingerInfoEntity info);
    }

    private Context mContext;

    private OnCollectionFingerListener mListener;

    private OnDetermineClickedListener mClickedListener;

    private OnNoPassageClickedListener mNoPassageListener;

    private TextView tvFingerName;
    private ImageView ivNoPassage;
    private FingerprintPhotoView viewPhoto;
    private ImageView ivDrawGuide;
    private ImageView ivDetermine;

    /**
     * Cache key shared with mPosition for every CollectionCacheUtil get and put.
     */
    private String mOrderSign;

    // 当前点击的指头
    private int mPosition;

    /**
     * Frames shown for the current finger since the last finger change or confirm; confirm() uses
     * only the last one.
     */
    private List<GbExampleGrayScaleBitmapClass> mRecordingImgInfo;

    private int mFlag;

    /**
     * Remote finger records; stays null until setFingerInfo, and while null only cached images
     * count as collected.
     */
    private List<FingerInfoEntity> mFingerInfos;

    public FingerprintIntepretationMainView(Context context) {
        this(context, null);
    }

    public FingerprintIntepretationMainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintIntepretationMainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        initParam();
        initView();
        registerListener();
    }

    private void initParam(){
        mRecordingImgInfo = new ArrayList<>();
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_fingerprint_interpretation_main, this);

        tvFingerName = (TextView) findViewById(R.id.tvFingerName);
        ivNoPassage  = (ImageView) findViewById(R.id.ivNoPassage);
        viewPhoto  = (FingerprintPhotoView) findViewById(R.id.viewPhoto);
        ivDrawGuide  = (ImageView) findViewById(R.id.ivDrawGuide);
        ivDetermine  = (ImageView) findViewById(R.id.ivDetermine);

        // The guide starts off and confirm starts disabled until dataChangedNotice enables it.
        ivDrawGuide.setSelected(false);
        ivDetermine.setEnabled(false);

        setIsOpenGuide(ivDrawGuide.isSelected());
    }

    private void registerListener(){
        ivNoPassage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoPassageListener != null){
                    // getFinger yields null when no list is set or no record matches this finger,
                    // so the listener must accept null.
                    mNoPassageListener.clicked(v, mPosition, getFinger(mPosition));
                }
            }
        });

        ivDrawGuide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = ivDrawGuide.isSelected();
                setIsOpenGuide(!isSelected);
                ivDrawGuide.setSelected(!isSelected);
            }
        });

        ivDetermine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickedListener != null){
                    mClickedListener.clicked(v);
                }
            }
        });
    }

    @Override
    public void clicked(View v, int position) {
        // Frames, the guide state and the flag are reset before the new position is stored, so no
        // frame of the previous finger can be confirmed under the new one.
        mRecordingImgInfo.clear();
        ivDrawGuide.setSelected(false);
        setIsOpenGuide(ivDrawGuide.isSelected());

        mPosition = position;
        FingerprintMainView.FingerprintEntity fingerprintEntity = FingerprintConstant.FINGERPRINTS.get(position);
        tvFingerName.setText(fingerprintEntity.getCenterTitle());
        setFlag(FLAG_NORMAL_COLLECTION);
        viewPhoto.recycle();
        loadLocalNetFingerInfo();
    }

    public void setOrderSign(String orderSign){
        mOrderSign = orderSign;
    }

    public void setIsOpenGuide(boolean isOpenGuide){
        viewPhoto.setIsOpenGuide(isOpenGuide);
    }

    /**
     * The confirm button is shown only when entertype is 5 and is hidden for every other value;
     * isComplete sets whether it is enabled.
     */
    public void dataChangedNotice(int entertype, boolean isComplete){
        ivDetermine.setVisibility(VISIBLE);
        if (entertype != 5){
            ivDetermine.setVisibility(GONE);
        }
        ivDetermine.setEnabled(isComplete);
    }

    /**
     * Copies into this view's own list, so later changes to the caller's list are not seen, then
     * reloads the current finger so a newly available URL shows at once.
     */
    public void setFingerInfo(List<FingerInfoEntity> fingerInfos){
        if (mFingerInfos == null){
            mFingerInfos = new ArrayList<>(10);
        }
        mFingerInfos.clear();
        mFingerInfos.addAll(fingerInfos);
        setFlag(FLAG_NORMAL_COLLECTION);
        loadLocalNetFingerInfo();
    }

    public boolean confirm() throws Exception {
        GbExampleGrayScaleBitmapClass fingerInfo =  checkExtractLastFingerInfo();
        // With no captured frame this returns false and nothing is cached.
        return fingerInfo == null ? false : confirm(fingerInfo.GetBmp());
    }

    /**
     * Stores the bitmap for the current sign and position, then resets the flag and frames;
     * returns true whenever the cache put does not throw.
     */
    public boolean confirm(Bitmap bitmap) throws Exception {
        String sign = mOrderSign;
        int position = mPosition;
        CollectionCacheUtil.getInstance(mContext).put(sign, position, bitmap);

        setFlag(FLAG_NORMAL_COLLECTION);
        mRecordingImgInfo.clear();
        return true;
    }

    /**
     * First finger from 0 upward with neither a cached nor a remote image, or FLAG_FINGER_COMPLETE
     * when all ten are done.
     */
    public int nextFinger(){
        String sign = mOrderSign;
        int position = FLAG_FINGER_COMPLETE;
        // Example: with fingers 0 and 1 cached and finger 2 having neither a cached image nor a
        // URL, the loop stops at 2.
        for (int i = 0; i < 10; i++) {
            int result = isCollection(sign, i);
            if (result != FLAG_FINGER_COMPLETE){
                position = i;
                break;
            }
        }
        return position;
    }

    public int[] finishedFinger(){
        String sign = mOrderSign;
        // One entry per finger, 1 for collected and 0 otherwise; with only finger 0 done the
        // result is 1 followed by nine 0s.
        int[] finished  = new int[10];
        for (int i = 0; i < 10; i++) {
            finished[i] = (isCollection(sign, i) == FLAG_FINGER_COMPLETE) ? 1 : 0;
        }
        return finished;
    }

    public void setFlag(int flag){
        mFlag = flag;
    }

    // Returns FLAG_FINGER_COMPLETE when the finger has a cached or remote image, otherwise the position itself
    private int isCollection(String sign, int position){
        Bitmap bitmap = CollectionCacheUtil.getInstance(mContext).get(sign, position);
        // The remote URL is checked only on a cache miss; a null or empty URL counts as not
        // collected.
        if (bitmap == null){
            String url = getFingerNetUrl(position);
            if (TextUtils.isEmpty(url)){
                return position;
            }
        }
        return FLAG_FINGER_COMPLETE;
    }

    public void tempShowFingerprintPic(Bitmap bitmap){
        if (bitmap != null){
            viewPhoto.setImageBitmap(bitmap);
        }
    }

    public void showFingerprintPic(final GbExampleGrayScaleBitmapClass imgInfo, boolean isLast){
        if (imgInfo == null){
            return;
        }
        final Bitmap bitmap = imgInfo.GetBmp();
        if (bitmap == null){
            return;
        }

        // A frame is taken only for a finger still missing an image, in re-collection mode, or
        // when it is the last frame; otherwise it is neither shown nor recorded.
        if (isCollection(mOrderSign, mPosition) != FLAG_FINGER_COMPLETE
                || mFlag == FLAG_RE_COLLECTION || isLast){
            viewPhoto.setImageBitmap(bitmap);
            mRecordingImgInfo.add(imgInfo);
            if (isLast){
                try {

                    // The last frame is confirmed at once, so the finger becomes collected without
                    // pressing the confirm button.
                    confirm(bitmap);
                }catch (Exception e){
                    if (mListener != null){
                        // The listener hears about this finger here only when confirm throws, with
                        // the collected state read again after the failure.
                        mListener.collectionPositionChanged(mPosition, (isCollection(mOrderSign, mPosition) == FLAG_FINGER_COMPLETE));
                    }
                }
            }
        }
    }

    private void loadLocalNetFingerInfo(){
        // Clears the previous finger's image first, so a finger with no image shows blank rather
        // than stale content.
        viewPhoto.setImageResource(0);

        String sign = mOrderSign;
        int position = mPosition;
        if (mListener != null){
            // The listener is told the collected state before any image is loaded.
            mListener.collectionPositionChanged(position, (isCollection(sign, position) == FLAG_FINGER_COMPLETE));
        }
        // A cached image wins over the remote URL.
        Bitmap bitmap = CollectionCacheUtil.getInstance(mContext).get(sign, position);
        if (bitmap != null){
            viewPhoto.setImageBitmap(bitmap);
        }else{
            String url = getFingerNetUrl(position);
            if (!TextUtils.isEmpty(url)){
                viewPhoto.fingerprintImgNetUrl(url);
            }
        }
    }

    private void loadNetLocalFingerInfo(){
        viewPhoto.setImageResource(0);

        String sign = mOrderSign;
        int position = mPosition;
        if (mListener != null){
            mListener.collectionPositionChanged(position, (isCollection(sign, position) == FLAG_FINGER_COMPLETE));
        }

        // Opposite order to loadLocalNetFingerInfo: the remote image is tried first whenever a
        // finger list is set, and the cache is the fallback.
        if (mFingerInfos != null){
            tryLoadNetFingerInfo(sign, position);
        }else{
            tryLoadLocalFingerInfo(sign, position);
        }
    }

    private void tryLoadNetFingerInfo(final String sign, final int position) {
        String url = getFingerNetUrl(position);
        if (TextUtils.isEmpty(url)){
            tryLoadLocalFingerInfo(sign, position);
        }else{
            Glide.with(mContext).load(url).asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    // A failed download falls back to the cached image; returning false leaves
                    // Glide's own failure handling of the target in place.
                    tryLoadLocalFingerInfo(sign, position);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(viewPhoto);
        }
    }

    private String getFingerNetUrl(int position){
        String url = null;
        if (mFingerInfos != null){
            // Records are matched on the finger flag that CollectionConstant gives for the
            // position; the first match is used.
            String fingerFlag = CollectionConstant.getFingerFlag(position);
            for (FingerInfoEntity infoEntity : mFingerInfos) {
                if (infoEntity.getFinger().equals(fingerFlag)){
                    url = infoEntity.getImageUrl();
                    break;
                }
            }
        }
        return url;
    }

    /**
     * Same lookup as getFingerNetUrl but returns the whole record, or null when no list is set or
     * no record matches.
     */
    private FingerInfoEntity getFinger(int position){
        if (mFingerInfos != null){
            String fingerFlag = CollectionConstant.getFingerFlag(position);
            for (FingerInfoEntity infoEntity : mFingerInfos) {
                if (infoEntity.getFinger().equals(fingerFlag)){
                    return infoEntity;
                }
            }
            return null;
        }
        return null;
    }

    private void tryLoadLocalFingerInfo(String sign, int position) {
        Bitmap bitmap = CollectionCacheUtil.getInstance(mContext).get(sign, position);
        if (bitmap == null){
            // On a cache miss the image is cleared instead of keeping whatever was shown before.
            viewPhoto.setImageResource(0);
        }else{
            viewPhoto.setImageBitmap(bitmap);
        }
    }

    private GbExampleGrayScaleBitmapClass checkExtractLastFingerInfo(){
        int size = mRecordingImgInfo.size();
        // Returns the newest frame, or null when nothing has been captured.
        return size <= 0 ? null : mRecordingImgInfo.get(size - 1);
    }

    private boolean checkFingerInfoEffectiveness(GbExampleGrayScaleBitmapClass fingerInfo) {
        byte[] bs = fingerInfo.bytes;
        int len = bs.length;
        int[] records = new int[2];
        // Counts bytes equal to -1 (0xFF as a signed byte) against all other bytes in the first
        // len / 3 bytes; for 300 bytes, 100 are sampled, and 40 at -1 against 60 others gives
        // true.
        for (int i = 0; i < (len / NUM_CHECK_FINGER_PRECISION); i++){
            if (bs[i] == -1){
                records[0]++;
            }else{
                records[1]++;
            }
        }
        return records[0] < records[1];
    }

    public void recycle(){
        viewPhoto.recycle();
    }

    public void setListener(OnCollectionFingerListener listener){
        mListener = listener;
    }

    public void setClickedListener(OnDetermineClickedListener listener){
        mClickedListener = listener;
    }

    public void setNoPassageListener(OnNoPassageClickedListener noPassageClickedListener) {
        mNoPassageListener = noPassageClickedListener;
    }
}
