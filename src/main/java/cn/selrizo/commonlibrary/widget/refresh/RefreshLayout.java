/*
 * Adds no behaviour of its own: each constructor passes straight to PtrClassicFrameLayout, so the
 * header and the refresh handling come entirely from that library class.
 */
package cn.selrizo.commonlibrary.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新布局：ultra-ptr 的经典头部（箭头 + 文字 + 上次刷新时间），
 * 通过 setPtrHandler 接收刷新开始，刷新结束调用 refreshComplete
 */
public class RefreshLayout extends PtrClassicFrameLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
