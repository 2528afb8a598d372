/*
 * Turns a grade-view entity into its display text by casting it to String, so any non-String
 * entity throws ClassCastException.
 */
package com.valretor.adt.collection.corvert;

import cn.selrizo.commonlibrary.widget.testgradeview.viewinterface.IGradeViewDataConvert;

/**
 * 评分过程中文本判定的转化
 */

public class TextGradeViewConvert implements IGradeViewDataConvert  {
    @Override
    public String convert(Object entity) {
        return (String) entity;
    }
}
