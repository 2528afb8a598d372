/*
 * Runs a vertical fingerprint collection view, a finger-name label over a
 * FingerprintSimpleDraweeView inflated from view_fingerprint_main, that shows and stores one
 * finger image at a time. A finger is chosen through clicked, which sets mPosition, drops
 * unconfirmed scans and reloads that slot's image. showFingerprintPic shows each new scan and
 * queues it in mRecordingImgInfo, and confirm writes the chosen bitmap to CollectionCacheUtil
 * under the pair (mOrderSign, mPosition). A slot counts as collected when the cache holds a bitmap
 * for it or mFingerInfos gives it a non-empty URL. nextFinger, finishedFinger and the listener
 * callback all use that test, and every cache access pairs the position with mOrderSign, so set
 * the order sign before collecting.
 */
package com.valretor.adt.collection.widget.fingerprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.valretor.adt.R;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.fennora.Collection;
import com.valretor.adt.collection.fennora.auxiliary.GbExampleGrayScaleBitmapClass;
import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.util.CollectionCacheUtil;
import com.valretor.adt.constant.FingerprintConstant;
import com.valretor.adt.widget.numpointerlayout.NumPointerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 功能：指纹采集主控件
 */
public class FingerprintMainView extends LinearLayout implements NumPointerLayout.OnClickNumPointerListener {

    /** 默认重采 */
    public static final int FLAG_RE_COLLECTION = 1;

    /** 正常采集 */
    public static final int FLAG_NORMAL_COLLECTION = 2;

    /** 当前采集完成 */
    public static final int FLAG_FINGER_COMPLETE = Integer.MAX_VALUE;

    /** 采集精度验证位数 */
    private static final int NUM_CHECK_FINGER_PRECISION = 3;

    private Context mContext;

    /**
     * Index of the selected finger, used both to index FingerprintConstant.FINGERPRINTS and as the
     * cache key. It starts at 0 until clicked runs.
     */
    private int mPosition;
    /**
     * FLAG_RE_COLLECTION lets showFingerprintPic replace an image in an already collected slot.
     * clicked, setFingerInfo and confirm(Bitmap) put it back to FLAG_NORMAL_COLLECTION.
     */
    private int mFlag;
    /**
     * First half of every cache key. It is null until setOrderSign is called.
     */
    private String mOrderSign;

    private FingerprintSimpleDraweeView simpleDraweeView;

    private TextView tvFingerName;

    /**
     * Stays null until setFingerInfo. While it is null, getFingerNetUrl returns null, so only
     * cached bitmaps mark a slot as collected.
     */
    private List<FingerInfoEntity> mFingerInfos;

    private OnCollectionFingerListener mListener;

    /**
     * Scans shown since the last selection or confirm. Only the newest one matters, because
     * confirm() saves mRecordingPhoto, not the list.
     */
    private List<GbExampleGrayScaleBitmapClass> mRecordingImgInfo;

    /** Bitmap shown for the last entry of mRecordingImgInfo. */
    private Bitmap mRecordingPhoto;




    public FingerprintMainView(Context context) {
        this(context, null);
    }

    public FingerprintMainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintMainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        //垂直布局
        setOrientation(LinearLayout.VERTICAL);

        //初始化控制
        initParam();
        // Runs after initParam, so mRecordingImgInfo exists before any scan arrives. The views it
        // looks up must exist before setIsOpenGuide or any image load uses simpleDraweeView.
        initView();
        registerListener();
    }


    @Override
    public void clicked(View v, int position) {
        // Clears scans taken for the previous finger so that confirm() cannot save them under the
        // newly selected position.
        mRecordingImgInfo.clear();
        mPosition = position;
        FingerprintEntity fingerprintEntity = FingerprintConstant.FINGERPRINTS.get(position);
        tvFingerName.setText(fingerprintEntity.getCenterTitle());
        setFlag(FLAG_NORMAL_COLLECTION);
        simpleDraweeView.recycle();
        loadLocalNetFingerInfo();
    }


    /**
     * 设置采集指定 订单标识
     * 多采集单元下使用，标识订单
     *
     * @param orderSign
     */
    public void setOrderSign(String orderSign) {
        this.mOrderSign = orderSign;
    }



    /**
     * 是否开启指纹图片导引线功能
     *
     * @param isOpenGuide
     */
    public void setIsOpenGuide(boolean isOpenGuide) {
        simpleDraweeView.setIsOpenGuide(isOpenGuide);
    }


    /**
     * 如果指纹图片存在直接使用该图片
     *
     * @param fingerInfos
     */
    public void setFingerInfo(List<FingerInfoEntity> fingerInfos) {
        // The caller's entries are copied into a list this view owns, so later edits to the
        // caller's list do not change URL lookups. fingerInfos itself must not be null, since
        // addAll would throw.
        if (null == mFingerInfos) {
            mFingerInfos = new ArrayList<>(10);
        }
        mFingerInfos.clear();
        mFingerInfos.addAll(fingerInfos);
        setFlag(FLAG_NORMAL_COLLECTION);
        // Reloads the current slot so a remote image appears at once if the new list has a URL for
        // it.
        loadLocalNetFingerInfo();
    }



    /**
     * 当前指纹采集完成确认
     * 订单标识默认 orderSign，name=采集标识,value=指纹图
     *
     * @return
     */
    public boolean confirm() throws Exception {
        // Returns false when no scan has been queued since the last selection or confirm.
        // Otherwise the latest shown bitmap is saved.
        GbExampleGrayScaleBitmapClass fingerInfo = checkExtractLastFingerInfo();
        if (null == fingerInfo) {
            return false;
        }
        return confirm(mRecordingPhoto);
    }

    /**
     * 当前指纹采集完成确认
     * 订单标识默认 orderSign，name=采集标识,value=指纹图
     *
     * @return
     */
    public boolean confirm(Bitmap photo) throws Exception {
        String flag = mOrderSign;
        int key = mPosition;
        // Overwrites any bitmap already cached for this order and position.
        CollectionCacheUtil.getInstance(mContext).put(flag, key, photo);
        setFlag(FLAG_NORMAL_COLLECTION);
        // Emptying the queue makes a second confirm() return false until another scan arrives.
        mRecordingImgInfo.clear();
        return true;
    }


    /**
     * 返回未采集的指纹位置
     * 主要用于多采集单元下启用自动跳转至下一个指纹采集
     *
     * @return
     */
    public int nextFinger() {
        // Checks positions 0 to 9 in order. For example, with 0 and 1 cached and position 2 having
        // neither a cached bitmap nor a URL, it returns 2.
        String flag = mOrderSign;
        int total = 10;
        for (int i = 0; i < total; i++) {
            int complete = isCollection(flag, i);
            if (complete != FLAG_FINGER_COMPLETE) {
                return i;
            }
        }
        // FLAG_FINGER_COMPLETE means all ten fingers are done. Check for it before using the
        // result as an index.
        return FLAG_FINGER_COMPLETE;
    }

    /**
     * 返回已完成采集的指纹位置
     * 主要用于多采集单元下，多个采集任务中使用显示进度
     *
     * @return
     */
    public int[] finishedFinger() {
        // Index i holds 1 when finger i is collected and 0 otherwise. For example, if only finger
        // 0 is done the result is {1,0,0,0,0,0,0,0,0,0}.
        String flag = mOrderSign;
        int total = 10;
        int[] positions = new int[total];
        for (int i = 0; i < total; i++) {
            int complete = isCollection(flag, i);
            positions[i] = complete == FLAG_FINGER_COMPLETE ? 1 : 0;
        }
        return positions;
    }



    /**
     * 设置采集 状态标识
     *
     * @param flag
     */
    public void setFlag(int flag) {
        this.mFlag = flag;
    }


    /**
     * Returns FLAG_FINGER_COMPLETE when the slot is collected and the position itself when it is
     * not. Callers only compare the result with FLAG_FINGER_COMPLETE, which can never clash with
     * positions 0 to 9. The cache is checked first, and the URL only when the cache misses.
     */
    private int isCollection(String flag, int position) {
        Bitmap photo = CollectionCacheUtil.getInstance(mContext).get(flag, position);
        //判断本地缓存文件是否存在，判断网络文件是否存在
        if (null == photo) {
            String fingerNetUrl = getFingerNetUrl(position);
            if (!TextUtils.isEmpty(fingerNetUrl)) {
                return FLAG_FINGER_COMPLETE;
            }
            return position;
        }
        return FLAG_FINGER_COMPLETE;
    }

    /**
     * Only displays the bitmap; it is neither queued nor cached, and a null bitmap is ignored.
     */
    public void tempShowFingerprintPic(Bitmap photo) {
        if(photo != null){
            simpleDraweeView.setImageBitmap(photo);
        }

    }
    /**
     * Wraps raw one-byte-per-pixel rows (Width*Height bytes, top row first) in an in-memory image
     * file and decodes it. The file is a 54-byte header followed by a 1024-byte palette, so pixels
     * start at offset 54+1024=1078. pImage is inverted in place, so the caller's array is changed.
     */
    public  Bitmap LIVESCAN_RawToBitmap
            (
                    byte[] pImage,
                    int Width, int Height) {
        // The buffer holds the pixel area plus the 1078-byte prefix. For example, a 640x640 scan
        // gives 409600+1078+1 bytes.
        byte[] bmpImage = new byte[Width * Height + 1078 + 1];
        byte[] header =
                {66, 77, 0, 0, 0, 0, 0, 0, 0, 0, 54, 4, 0, 0, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int value;

        // image width and height in the info header
        header[18] = (byte) (Width & 0xFF);
        // Each dimension is written as four bytes, least significant first. For example, Width 640
        // (0x280) gives 0x80, 0x02, 0x00, 0x00 in slots 18 to 21.
        value = (Width >> 8);
        header[19] = (byte) (value & 0xFF);
        value = (value >> 8);
        header[20] = (byte) (value & 0xFF);
        value = (value >> 8);
        header[21] = (byte) (value & 0xFF);

        header[22] = (byte) (Height & 0xFF);
        value = (Height >> 8);
        header[23] = (byte) (value & 0xFF);
        value = (value >> 8);
        header[24] = (byte) (value & 0xFF);
        value = (value >> 8);
        header[25] = (byte) (value & 0xFF);

        // Copies the 54 header bytes; the 1024 palette bytes follow directly after them.
        System.arraycopy(header, 0, bmpImage, 0, 54);

        // grayscale palette
        byte[] palette = new byte[1024];
        for (int i = 0, ch = 0; i < 1024; i += 4, ch++) {
            // Each four-byte palette entry sets its first three bytes to the entry index and the
            // fourth to 0, so pixel value v is drawn as gray level v.
            palette[i + 2] = palette[i + 1] = palette[i] = (byte) ch;
            palette[i + 3] = 0;
        }
        System.arraycopy(palette, 0, bmpImage, 54, 1024);

        // invert bitmap
        for (int i = 0; i < pImage.length; i++) {
            // Bitwise NOT reverses brightness, for example 0 becomes (byte) 255 and 200 becomes
            // 55.
            pImage[i] = (byte) (~pImage[i]);
        }

        // flip top to bottom
        for (int i = 0; i < Height; i++)
            System.arraycopy(pImage, i * Width, bmpImage, 1078 + (Height - i - 1) * Width, Width);

        // The copy loop above writes source row i into row Height-1-i. BitmapFactory returns null
        // when it cannot decode the buffer, and showFingerprintPic then ignores the scan.
        return BitmapFactory.decodeByteArray(bmpImage, 0, bmpImage.length);

    }

    /**
     * 显示指纹图片
     * 1.显示指纹图片
     * 2.添加 指纹图到采集集合中
     *
     * @param imgInfo
     */
    public void showFingerprintPic(GbExampleGrayScaleBitmapClass imgInfo, boolean later2Confrim) {
        if (null != imgInfo) {
            Bitmap photo = null;
            // In small mode the raw bytes are always read as 640x640, whatever the scan holds.
            // Otherwise the scan builds its own bitmap.
            boolean isSmall = Collection.getInstance().isSmall();
            if (isSmall) {
                photo = LIVESCAN_RawToBitmap(imgInfo.bytes, 640, 640);
            } else {
                photo = imgInfo.GetBmp();
            }
            if (null != photo) {
                // A scan is kept only when the slot is not yet collected, re-collection is
                // flagged, or later2Confrim is set. Otherwise it is dropped and the existing image
                // stays on screen.
                if (isCollection(mOrderSign, mPosition) != FLAG_FINGER_COMPLETE || FLAG_RE_COLLECTION == mFlag || later2Confrim) {
                    simpleDraweeView.setImageBitmap(photo);
                    mRecordingImgInfo.add(imgInfo);
                    mRecordingPhoto = photo;
                    // With later2Confrim the scan is saved at once, and confirm(photo) empties
                    // mRecordingImgInfo again right after the add.
                    if (later2Confrim) {
                        try {
                            confirm(photo);
                        } catch (Exception e) {
                            if (mListener != null) {
                                // When saving throws, the listener is told whether the slot still
                                // counts as collected.
                                mListener.collectionPositionChanged(mPosition, isCollection(mOrderSign, mPosition) == FLAG_FINGER_COMPLETE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据指定订单标识，获取该订单下指定指纹图信息
     */
    private void loadLocalNetFingerInfo() {
        // Clears the previous finger's picture first, so a slot with neither cache nor URL shows
        // nothing.
        simpleDraweeView.setImageResource(0);
        String flag = mOrderSign;
        int key = mPosition;
        if (mListener != null) {
            // The listener hears about the new position before the image loads, with the same
            // collected test that nextFinger uses.
            mListener.collectionPositionChanged(key, isCollection(flag, key) == FLAG_FINGER_COMPLETE);
        }
        // A cached bitmap wins over the remote URL, which is used only on a cache miss.
        Bitmap photo = CollectionCacheUtil.getInstance(mContext).get(flag, key);
        if (null == photo) {
            String fingerNetUrl = getFingerNetUrl(key);
            if (!TextUtils.isEmpty(fingerNetUrl)) {
                simpleDraweeView.fingerprintImgNetUrl(fingerNetUrl);
            }
        } else {
            simpleDraweeView.setImageBitmap(photo);
        }
    }

    /**
     * 根据指定订单标识，获取该订单下指定指纹图信息
     */
    private void loadNetLocalFingerInfo() {
        simpleDraweeView.setImageResource(0);
        String flag = mOrderSign;
        int key = mPosition;
        if (mListener != null) {
            mListener.collectionPositionChanged(key, isCollection(flag, key) == FLAG_FINGER_COMPLETE);
        }
        if (mFingerInfos != null) {
            tryLoadNetFingerInfo(flag, key);
        } else {
            tryLoadLocalFingerInfo(flag, key);
        }
    }

    /**
     * 尝试加载网络图片用以解析采集指纹当前指纹图片
     * 1.加载网络图片
     * 2.加载失败时显示本地缓存的指纹图片
     *
     * @param flag
     * @param key
     */
    private void tryLoadNetFingerInfo(final String flag, final int key) {
        String fingerNetUrl = getFingerNetUrl(key);
        if (!TextUtils.isEmpty(fingerNetUrl)) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(fingerNetUrl)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            tryLoadLocalFingerInfo(flag, key);
                        }
                    })
                    .setOldController(simpleDraweeView.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            simpleDraweeView.setController(controller);
        } else {
            tryLoadLocalFingerInfo(flag, key);
        }
    }

    /**
     * 尝试获取指定指纹位置的网络图片地址
     *
     * @param key
     * @return
     */
    private String getFingerNetUrl(int key) {
        // Maps the position to a finger flag through CollectionConstant.getFingerFlag and returns
        // the URL of the first entry with that flag. It returns null when there is no list or no
        // match.
        String url = null;
        if (mFingerInfos != null) {
            String fingerFlag = CollectionConstant.getFingerFlag(key);
            for (FingerInfoEntity fingerInfo : mFingerInfos) {
                if (fingerInfo.getFinger().equals(fingerFlag)) {
                    url = fingerInfo.getImageUrl();
                    break;
                }
            }
        }
        return url;
    }

    /**
     * 尝试加载本地已缓存的图片用以解析采集指定当前指纹图片
     * 解析本地图片展示
     *
     * @param flag
     * @param key
     */
    private void tryLoadLocalFingerInfo(String flag, int key) {
        Bitmap photo = CollectionCacheUtil.getInstance(mContext).get(flag, key);
        if (null == photo) {
            simpleDraweeView.setImageResource(0);
        } else {
            simpleDraweeView.setImageBitmap(photo);
        }
    }

    /**
     * Returns the newest queued scan, or null when the queue is empty.
     */
    private GbExampleGrayScaleBitmapClass checkExtractLastFingerInfo() {
        int size = mRecordingImgInfo.size();
        if (size <= 0) {
            return null;
        } else {
            return mRecordingImgInfo.get(size - 1);
        }
    }

    /**
     * 验证图片采集精度是否可靠
     *
     * @param fingerInfo
     * @return
     */
    private boolean checkFingerInfoEffectiveness(GbExampleGrayScaleBitmapClass fingerInfo) {
        byte[] aImageBits = fingerInfo.bytes;
        int len = aImageBits.length;
        int[] result = new int[NUM_CHECK_FINGER_PRECISION - 1];
        for (int i = 0; i < len / NUM_CHECK_FINGER_PRECISION; i++) {
            if (aImageBits[i] == -1) {
                result[0]++;
            } else {
                result[1]++;
            }
        }

        return result[0] >= result[1] ? false : true;
    }

    private void initParam() {
        mRecordingImgInfo = new ArrayList<>();
    }


    private void initView() {
        View.inflate(mContext, R.layout.view_fingerprint_main, this);

        tvFingerName = (TextView) findViewById(R.id.tvFingerName);
        simpleDraweeView = (FingerprintSimpleDraweeView) findViewById(R.id.simpleDraweeView);
    }


    private void registerListener() {
    }


    /**
     * Frees the drawee view's images, just as clicked does before loading another finger.
     */
    public void recycle() {
        simpleDraweeView.recycle();
    }

    /**
     * Called on every slot load and when confirm(photo) throws inside showFingerprintPic.
     * isCollect gives the cache-or-URL collected state.
     */
    public interface OnCollectionFingerListener {

        /**
         * 指纹标识发生改变
         *
         * @param position
         */
        void collectionPositionChanged(int position, boolean isCollect);
    }

    /**
     * A null listener is allowed, because every call site checks for it first.
     */
    public void setListener(OnCollectionFingerListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Holds a finger's display title, its position and a cache file path. clicked reads only the
     * title, from FingerprintConstant.FINGERPRINTS.
     */
    public static class FingerprintEntity {

        private String centerTitle;
        private int position;
        private String picCacheFilePath;

        public FingerprintEntity() {
        }

        public FingerprintEntity(String centerTitle, int position) {
            this.centerTitle = centerTitle;
            this.position = position;
        }

        public FingerprintEntity(String centerTitle, int position, String picCacheFilePath) {
            this.centerTitle = centerTitle;
            this.position = position;
            this.picCacheFilePath = picCacheFilePath;
        }

        public String getCenterTitle() {
            return centerTitle;
        }

        public void setCenterTitle(String centerTitle) {
            this.centerTitle = centerTitle;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getPicCacheFilePath() {
            return picCacheFilePath;
        }

        public void setPicCacheFilePath(String picCacheFilePath) {
            this.picCacheFilePath = picCacheFilePath;
        }
    }
}
