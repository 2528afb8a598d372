/*
 * Single-method contract mapping any entity object to its display string.
 */
package cn.selrizo.commonlibrary.widget.testgradeview.viewinterface;

/**
 * TextGradeView 的数据转换器：把一条数据转成单元格上显示的文字
 */
public interface IGradeViewDataConvert {

    String convert(Object entity);
}
