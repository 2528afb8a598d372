/*
 * Scrolls a container when the soft keyboard covers part of the window, so that a chosen view
 * stays above the keyboard, and scrolls back to the top when the keyboard closes.
 */
package cn.selrizo.commonlibrary.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 使view滚动显示
 */
public class ScrollShowViewUtil {

    /**
     * 注册OnGlobalLayoutListener，软键盘弹出时滚动布局使指定的view可见
     *
     * @param containerView     最外层的布局
     * @param bottomNeedShowView 需要显示的布局（最好在最后面）
     * @param extralScrollHeight 额外滚动的高度
     */
    public static void addLayoutListener(final View containerView, final View bottomNeedShowView, final int extralScrollHeight) {
        // The listener runs on every global layout pass of the container's view tree, which is how
        // it notices the keyboard opening and closing.
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                // 获取root在窗体的可视区域
                containerView.getWindowVisibleDisplayFrame(rect);

                // 获取root在窗体的不可视区域高度(被遮挡的高度)
                int rootInvisibleHeight = containerView.getRootView()
                        .getHeight() - rect.bottom;
                // 若不可视区域高度大于窗口高度的1/4,则说明软键盘弹出
                int rootHeight = containerView.getRootView().getHeight();
                // Example of the keyboard-open test: a root height of 1920 with a visible bottom
                // of 1100 leaves 820 pixels hidden, which is more than 1920 / 4 = 480.
                if (rootInvisibleHeight > rootHeight / 4) {
                    //获取bottomNeedShowView的y座标
                    int[] location = new int[2];
                    bottomNeedShowView.getLocationInWindow(location);

                    //计算root滚动高度，使bottomNeedShowView在可见区域
                    int srollHeight = location[1] + bottomNeedShowView.getHeight() - rect.bottom + extralScrollHeight;
                    // A zero or negative value means the view plus its margin already fits above
                    // the visible bottom, so the current scroll is kept.
                    if (srollHeight > 0) {
                        containerView.scrollTo(0, srollHeight);
                    }

                } else {
                    //键盘隐藏
                    containerView.scrollTo(0, 0);
                }

            }

        });

    }

}
