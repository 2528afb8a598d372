/*
 * Data for one entry in EnterAdapter: sign identifies the item for the adapter's update methods,
 * title and secondaryTitle fill the two text views, and imgUrl is loaded in preference to the
 * drawable imgId.
 */
package cn.selrizo.commonlibrary.widget.viewenter.entity;

import android.support.annotation.DrawableRes;

public class EnterEntity {
    /**
     * The adapter compares this with ==, and its update methods change only the first item with a
     * matching value.
     */
    public int sign;
    public String title;
    public String secondaryTitle;
    @DrawableRes
    public int imgId;
    public String imgUrl;
    public String navigation;
    public Object extra;


    public EnterEntity() {
    }

    public EnterEntity(int sign, String title, String secondaryTitle, int imgId) {
        this.sign = sign;
        this.title = title;
        this.secondaryTitle = secondaryTitle;
        this.imgId = imgId;
    }

    public EnterEntity(int sign, String title, String secondaryTitle, int imgId, Object extra) {
        this.sign = sign;
        this.title = title;
        this.secondaryTitle = secondaryTitle;
        this.imgId = imgId;
        this.extra = extra;
    }

    /**
     * Shallow field copy, so extra still refers to the same object; does nothing if either
     * argument is null.
     */
    public static void copy(EnterEntity source, EnterEntity target) {
        if (source != null && target != null) {
            target.sign = source.sign;
            target.title = source.title;
            target.secondaryTitle = source.secondaryTitle;
            target.imgId = source.imgId;
            target.imgUrl = source.imgUrl;
            target.navigation = source.navigation;
            target.extra = source.extra;
        }
    }
}
