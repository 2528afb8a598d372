/*
 * Caches fingerprint bitmaps as JPEG files in one directory under the app cache root, one file per
 * collection sign and finger position from 0 to 9. Names come from getPicName, built from a fixed
 * prefix, the sign, the position and a flag for that position, and lookups go through getPath,
 * which scans the directory for that exact name. A shared singleton holds the directory path, and
 * init must run before put so the directory exists. Query helpers list stored paths or missing
 * positions, and the extract methods split a file name back into its parts.
 */
package com.valretor.adt.collection.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.selrizo.commonlibrary.util.FileUtils;

import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.widget.fingerprint.FingerprintMainView;
import com.valretor.adt.constant.AdtConstant;
import com.valretor.adt.constant.FingerprintConstant;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CollectionCacheUtil {
    private static final String COLLECTION_CACHE_FILE_PATH_NAME = "collection_pics";
    private static final String COLLECTION_PIC_PREFIX = "collection_cache_pic";

    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile CollectionCacheUtil sCollectionCacheUtil = null;

    /**
     * Fixed at construction as the cache root plus the collection_pics folder; every file
     * operation resolves against it.
     */
    private String mCachePath;
    private Context mContext;

    public static final int NUM_FINGERPRINT = 10;

    private CollectionCacheUtil() {
    }

    /**
     * Describes a finger position with no cached file, carrying the title taken from
     * FingerprintConstant for that position.
     */
    public static class DefectFingerprint {
        private int position;
        private String title;

        public DefectFingerprint(int position, String title) {
            this.position = position;
            this.title = title;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private CollectionCacheUtil(Context context) {
        this.mContext = context;
        this.mCachePath = AdtConstant.getCacheRootFilePath(mContext) + File.separator + COLLECTION_CACHE_FILE_PATH_NAME;
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static CollectionCacheUtil getInstance(Context context) {
        if (sCollectionCacheUtil == null) {
            synchronized (CollectionCacheUtil.class) {
                if (sCollectionCacheUtil == null) {
                    sCollectionCacheUtil = new CollectionCacheUtil(context);
                }
            }
        }
        return sCollectionCacheUtil;
    }

    /**
     * Any clear finishes before the directory is created, so init returns with the files gone and
     * the directory in place.
     */
    public void init(boolean isClearAllCache) {
        if (isClearAllCache) {
            clearAllCache();
        }

        File filePath = new File(mCachePath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any earlier file for the same sign and
     * position; a null bitmap writes nothing. The directory must already exist, otherwise
     * createNewFile throws.
     */
    public void put(String collectionSign, int position, Bitmap bitmap) throws Exception {
        if (bitmap != null) {
            String picName = getPicName(collectionSign, position);
            File picFile = new File(mCachePath, picName);
            if (!picFile.exists()) {
                picFile.createNewFile();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(picFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
    }

    /**
     * Returns null when no file with the exact name is found or decoding fails.
     */
    public Bitmap get(String collectionSign, int position) {
        Bitmap bitmap = null;
        String path = getPath(collectionSign, position);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        }
        return bitmap;
    }

    /**
     * Deletes positions 0 to 9 for the sign; positions without a file are skipped because getPath
     * returns null for them.
     */
    public void clearCache(String collectionSign) {
        for (int position = 0; position < NUM_FINGERPRINT; position++) {
            clearCache(collectionSign, position);
        }
    }

    public void clearCache(String collectionSign, int position) {
        String path = getPath(collectionSign, position);
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    /**
     * True when a file with the exact cached name is listed in the directory; the file is not
     * opened or decoded.
     */
    public boolean isExistence(String collectionSign, int position) {
        String path = getPath(collectionSign, position);
        return !TextUtils.isEmpty(path);
    }

    /**
     * Returns the bare name of an existing file, or null for an empty path or a file that is gone.
     */
    public String getFileName(String path) {
        String s = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                s = file.getName();
            }
        }
        return s;
    }

    /**
     * Returns null when the position already has a file; otherwise it builds the entry from the
     * FINGERPRINTS element at the same index, using its center title.
     */
    public DefectFingerprint defectAppointFingerprint(String collectionSign, int positon) {
        DefectFingerprint defect = null;
        String path = getPath(collectionSign, positon);
        if (TextUtils.isEmpty(path)) {
            FingerprintMainView.FingerprintEntity entity = FingerprintConstant.FINGERPRINTS.get(positon);
            String title = entity.getCenterTitle();
            defect = new DefectFingerprint(positon, title);
        }
        return defect;
    }

    /**
     * Collects missing positions in ascending order; an empty list means all ten files exist.
     */
    public List<DefectFingerprint> defectAllFingerprint(String collectionSign) {
        List<DefectFingerprint> defect = new ArrayList<>();
        for (int position = 0; position < NUM_FINGERPRINT; position++) {
            DefectFingerprint d = defectAppointFingerprint(collectionSign, position);
            if (d != null) {
                defect.add(d);
            }
        }
        return defect;
    }

    /**
     * Paths come back in position order with missing positions left out, so an index in the list
     * need not equal the finger position.
     */
    public List<String> getFingerprintPath(String collectionSign) {
        List<String> paths = new ArrayList<>(NUM_FINGERPRINT);

        for (int position = 0; position < NUM_FINGERPRINT; position++) {
            String path = getPath(collectionSign, position);
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }

        return paths;
    }

    /**
     * Example: collection_cache_pic_A1_3_F splits into six parts, giving sign A1 at index 3,
     * position 3 at index 4 and flag F at index 5.
     */
    public String extractSign(String str) {
        String[] extract = extract(str);
        return extract == null ? null : extract[3];
    }

    public String extractPosition(String str) {
        String[] extract = extract(str);
        return extract == null ? null : extract[4];
    }

    public String extractFlag(String str) {
        String[] extract = extract(str);
        return extract == null ? null : extract[5];
    }

    /**
     * Any name that does not split into exactly six parts gives null, so a sign or flag containing
     * an underscore cannot be extracted.
     */
    private String[] extract(String str) {
        String[] s = null;
        if (!TextUtils.isEmpty(str)) {
            s = str.split("_");
            if (s.length != 6) {
                s = null;
            }
        }
        return s;
    }

    /**
     * Returns null when the directory is missing, empty or holds no file whose name matches
     * exactly; subdirectories are ignored.
     */
    public String getPath(String collectionSign, int position) {
        String s = null;
        String picName = getPicName(collectionSign, position);
        if (!TextUtils.isEmpty(picName)) {
            File rootFle = new File(mCachePath);
            if (rootFle.exists()) {
                File[] files = rootFle.listFiles();
                if (files != null && files.length > 0) {
                    for (final File file : files) {
                        if (file.isFile() && picName.equals(file.getName())) {
                            return file.getAbsolutePath();
                        }
                    }
                }
            }
        }
        return s;
    }

    /**
     * The name has no extension; the flag for the position comes from CollectionConstant.
     */
    private String getPicName(String collectionSign, int position) {
        return COLLECTION_PIC_PREFIX + "_" + collectionSign + "_" + position + "_" + CollectionConstant.getFingerFlag(position);
    }

    /**
     * Deletion runs on an io thread while blockingFirst holds the caller until the first item
     * arrives.
     */
    private void clearAllCache() {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                FileUtils.reMoveFile(mCachePath, true);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .blockingFirst();
    }

}
