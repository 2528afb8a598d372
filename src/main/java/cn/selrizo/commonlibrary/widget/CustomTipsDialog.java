/*
 * Shows a full-width dialog built from dialog_custom_tips with a center area and a bottom area.
 * Each area is filled by an overridable hook or, when the hook returns null, by a default text
 * view or a two-button row. The constructor runs a fixed sequence: initViews, then every hook,
 * then layout, then registerListener and bindData. Two flags record which defaults were used; the
 * setDefault* methods assert them before reaching into those defaults by child index. Dismissal
 * and the default buttons report to one OnCustomTipsListener, and button clicks carry the flag
 * passed to show(int).
 */
package cn.selrizo.commonlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import junit.framework.Assert;

/***
 * 提示对话框，可继承本类并重写 customCenterView、customBottomNavigation 等方法进行自定义，
 * 未重写时使用默认的内容区域和底部导航
 */
public class CustomTipsDialog extends Dialog {

    private FrameLayout cmFlCenterContainer, cmFlBottomContainer;
    private LinearLayout cmLlContainer;

    private OnCustomTipsListener mListener;

    protected Context mContext;

    /**
     * Set by buildCustomTipsDialog during construction; they gate every getDefault* accessor and
     * decide whether the default button listeners are registered.
     */
    private boolean mIsDefaultCenterView, mIsDefaultBottomView;

    // flag 标记  为了统一管理 请统一的对话框 标记为同一个 正数
    private int mFlag;

    public CustomTipsDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public CustomTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_custom_tips);
        // Stays 0 until show(int) is called; a plain show() keeps whatever flag was stored before.
        mFlag = 0;
        // 1、先初始化 View
        initViews();
        // 次要中心布局和底部布局   为了防止用户重写 方法时  方法中有子View 通过findViewById 无法获取到
        View centerView = customCenterView();
        View bottomNavigation = customBottomNavigation();
        int centerMarginLeft = centerMarginLeft();
        int centerMarginRight = centerMarginRight();
        boolean canceledOnTouchOutside = canceledOnTouchOutside();
        int animationsId = customAnimations();
        // These hooks run inside this constructor, before a subclass's own field initializers have
        // run, so overrides can only rely on state set by initViews.
        buildCustomTipsDialog(centerView, bottomNavigation, animationsId, centerMarginLeft, centerMarginRight, canceledOnTouchOutside);
        // 2、注册监听
        registerListener();
        // 3、绑定对应的数据
        bindData();
    }

    /**
     * Overrides must call super, because buildCustomTipsDialog dereferences the three containers
     * looked up here.
     */
    @CallSuper
    protected void initViews() {
        cmLlContainer = (LinearLayout) findViewById(R.id.cmLlContainer);
        cmFlCenterContainer = (FrameLayout) findViewById(R.id.cmFlCenterContainer);
        cmFlBottomContainer = (FrameLayout) findViewById(R.id.cmFlBottomContainer);
    }

    private void buildCustomTipsDialog(
            View centerView, View bottomNavigation, int animationsId,
            int centerMarginLeft, int centerMarginRight, boolean canceledOnTouchOutside) {
        // 内容部分
        mIsDefaultCenterView = false;
        if (centerView == null) {
            // 使用默认
            mIsDefaultCenterView = true;
            centerView = createDefaultCenterView();
        }
        // The chosen view becomes child 0 of the center container, which getDefaultCenterText
        // relies on.
        cmFlCenterContainer.addView(centerView);
        // 底部导航部分
        mIsDefaultBottomView = false;
        if (bottomNavigation == null) {
            // 需要创建默认底部导航
            mIsDefaultBottomView = true;
            bottomNavigation = createDefaultBottomNavigation();
        }
        cmFlBottomContainer.addView(bottomNavigation);
        // 对话框样式
        Window window = getWindow();
        // Only positive resource ids are applied, so the default hook value 0 leaves the theme's
        // animations in place.
        if (animationsId > 0) {
            window.setWindowAnimations(animationsId);
        }
        // 宽度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);

        // 中间容器 内容包裹距离边框的距离
        cmFlCenterContainer.setPadding(ScreenUtil.dip2px(mContext, 30), 0, ScreenUtil.dip2px(mContext, 30), 0);
        // 中间部分 据左 右 的间距
        FrameLayout.LayoutParams cmLlContainerLayoutParams = (FrameLayout.LayoutParams) cmLlContainer.getLayoutParams();
        // Margins come from the hooks in px, 30dp each by default, separate from the fixed 30dp
        // horizontal padding set on the center container just above.
        cmLlContainerLayoutParams.leftMargin = centerMarginLeft;
        cmLlContainerLayoutParams.rightMargin = centerMarginRight;
        // 触摸对话框以外部分  对话框消失
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    // 创建默认的中间部分对象
    private View createDefaultCenterView() {
        // A blank text view with 30dp vertical padding; its text, color and size are set later
        // through setDefaultConterText and the related setters.
        TextView textView = new TextView(mContext);
        textView.setPadding(0, ScreenUtil.dip2px(mContext, 30), 0, ScreenUtil.dip2px(mContext, 30));
        return textView;
    }

    private View createDefaultBottomNavigation() {
        // Builds two text buttons with equal weight, left at child 0 and right at child 1; the
        // accessors and default listeners depend on that order.
        LinearLayout bottomLayout = new LinearLayout(mContext);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView leftNavigation = new TextView(mContext);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.weight = 1;
            leftNavigation.setLayoutParams(linearLayoutParams);
            leftNavigation.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
            leftNavigation.setGravity(Gravity.CENTER);
            leftNavigation.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_e9));
            leftNavigation.setTextColor(ContextCompat.getColor(mContext, R.color.back));
            leftNavigation.setText("取消");
            bottomLayout.addView(leftNavigation);
        }
        {
            TextView rightNavigation = new TextView(mContext);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.weight = 1;
            rightNavigation.setLayoutParams(linearLayoutParams);
            rightNavigation.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
            rightNavigation.setGravity(Gravity.CENTER);
            rightNavigation.setBackgroundColor(ContextCompat.getColor(mContext, R.color.default_custom_sure_navigation_bg));
            rightNavigation.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            rightNavigation.setText("确认");
            bottomLayout.addView(rightNavigation);
        }

        return bottomLayout;
    }

    // 1、注册监听  默认会 注册默认的监听（为了防止用户重写时，当调用registerDefaultListener 方法时，子方法中可能有初始化操作，
    // 等用户的子类初始化完毕后，在注册默认的 就不会担心有闪退情况）
    @CallSuper
    protected void registerListener() {
        // Runs after all hooks and buildCustomTipsDialog, so mIsDefaultBottomView is already set;
        // overriding without super drops the dismiss callback and the default button handlers.
        registerDefaultListener();
    }

    @CallSuper
    // 2、绑定数据
    protected void bindData() {
    }

    // 显示对话框并记录 flag
    public void show(int flag) {
        // The flag is stored after super.show(); button clicks report the value from the most
        // recent show(int) call.
        super.show();
        this.mFlag = flag;
    }


    // ********************    默认监听====》 默认对话框 几个控件的监听   ***********************************

    private void registerDefaultListener() {
        // The dismiss callback is registered for custom and default bottom areas alike; the early
        // return below only skips the button handlers.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.dismiss();
                }
            }
        });
        if (!mIsDefaultBottomView) {
            // 如果 底部导航不是默认的  则不注册
            return;
        }
        {
            View leftNavigation = getDefaultBottomLeftNavigation();
            leftNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Each button reports first to its own callback and then to
                        // defaultNavigationClicked, so a listener sees two calls per click.
                        mListener.defaultLeftNavigationClicked(v, mFlag);
                        mListener.defaultNavigationClicked(v, mFlag);
                    }
                }
            });
        }
        {
            View rightNavigation = getDefaultBottomRightNavigation();
            rightNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.defaultRightNavigationClicked(v, mFlag);
                        mListener.defaultNavigationClicked(v, mFlag);
                    }
                }
            });
        }
    }

    // **********     默认内容区域部分     *************************

    // Default 内容区域部分 传入的 提示信息内容
    public void setDefaultConterText(String msg) {
        TextView textView = getDefaultCenterText();
        // Null is shown as an empty string; the other setters pass their values straight through.
        textView.setText(msg == null ? "" : msg);

    }

    // Default 内容区域部分 设置显示的文字颜色
    public void setDefaultConterTextColor(@ColorRes int color) {
        TextView textView = getDefaultCenterText();
        textView.setTextColor(ContextCompat.getColor(mContext, color));
    }

    // Default 内容区域部分 设置显示的文字大小  单位 sp
    public void setDefaultConterTextSize(int size) {
        TextView textView = getDefaultCenterText();
        // TextView.setTextSize(float) interprets the value as sp, so 16 gives 16sp.
        textView.setTextSize(size);
    }

    // ************    底部导航的左边Navigation  Left Right  相关联的设置   *************

    // 设置左边 Left 大标题
    public void setDefaultLeftNavigationText(String leftMsg) {
        TextView leftNavigation = getDefaultBottomLeftNavigation();
        leftNavigation.setText(leftMsg);
    }

    // 设置右边 Right 大标题
    public void setDefaultRightNavigationText(String rightMsg) {
        TextView rightNavigation = getDefaultBottomRightNavigation();
        rightNavigation.setText(rightMsg);
    }

    // 设置左边 Left 大标题字体的大小 单位sp
    public void setDefaultLeftNavigationTextSize(int size) {
        TextView leftNavigation = getDefaultBottomLeftNavigation();
        leftNavigation.setTextSize(size);
    }

    // 设置右边 Right 大标题字体的大小 单位sp
    public void setDefaultRightNavigationTextSize(int size) {
        TextView rightNavigation = getDefaultBottomRightNavigation();
        rightNavigation.setTextSize(size);
    }

    // 设置左边 Left 大标题字体颜色
    public void setDefaultLeftNavigationTextColor(@ColorRes int color) {
        TextView leftNavigation = getDefaultBottomLeftNavigation();
        leftNavigation.setTextColor(ContextCompat.getColor(mContext, color));
    }

    // 设置右边 Right 大标题字体颜色
    public void setDefaultRightNavigationTextColor(@ColorRes int color) {
        TextView rightNavigation = getDefaultBottomRightNavigation();
        rightNavigation.setTextColor(ContextCompat.getColor(mContext, color));
    }

    // 设置左边 Left 大标题背景颜色
    public void setDefaultLeftNavigationBackground(@ColorRes int color) {
        TextView leftNavigation = getDefaultBottomLeftNavigation();
        leftNavigation.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    // 设置右边 Right 大标题文字背景颜色
    public void setDefaultRightNavigationBackground(@ColorRes int color) {
        TextView rightNavigation = getDefaultBottomRightNavigation();
        rightNavigation.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    // ****************   获取默认的特地对象  主要是内容区域部分  和导航栏的左右导航   **************

    // Default 中间Center部分
    private TextView getDefaultCenterText() {
        // Throws junit's AssertionFailedError when a custom center view is in use, before the cast
        // of child 0 is attempted.
        Assert.assertTrue("请使用默认的消息提示内容", mIsDefaultCenterView);
        return (TextView) cmFlCenterContainer.getChildAt(0);
    }

    // Default 底部导航的左边Navigation
    private TextView getDefaultBottomLeftNavigation() {
        Assert.assertTrue("请使用默认的导航", mIsDefaultBottomView);
        // Assumes the bottom container's first child is the row from
        // createDefaultBottomNavigation, with the left button at index 0.
        return (TextView) ((LinearLayout) cmFlBottomContainer.getChildAt(0)).getChildAt(0);
    }

    // Default 底部导航的右边Navigation
    private TextView getDefaultBottomRightNavigation() {
        Assert.assertTrue("请使用默认的导航", mIsDefaultBottomView);
        return (TextView) ((LinearLayout) cmFlBottomContainer.getChildAt(0)).getChildAt(1);
    }


    // ***********    自定义部分 对话框主要内容区域部分   布局     ***************

    // ******* 1、自定义 中间内容区域部分


    protected View customCenterView() {
        // Returning null selects the default text view; a non-null view is added to the center
        // container unchanged.
        return null;
    }

    // ******* 2、自定义 底部导航部分

    protected View customBottomNavigation() {
        return null;
    }

    // ******* 5、自定义 动画
    protected int customAnimations() {
        // A window animation style resource id; 0 or a negative value keeps the theme's
        // animations.
        return 0;
    }

    // ******* 6、是否可以 点击对话框以外的地方  是否可以取消对话框
    protected boolean canceledOnTouchOutside() {
        // With the default false, touching outside the dialog does not dismiss it.
        return false;
    }

    // ****************  7、自定义 对话框中 中间内容的左 右距离 单位px  *****************

    protected int centerMarginLeft() {
        // Returns 30dp converted to px with dip2px; overrides must also return px, since the value
        // is used directly as a margin.
        return ScreenUtil.dip2px(mContext, 30);
    }

    protected int centerMarginRight() {
        return ScreenUtil.dip2px(mContext, 30);
    }


    // *********************************  监听

    public interface OnCustomTipsListener {
        // 如果是 默认使用 单一监听 全适用 (如果不设置  分别监听  这个方法是会设置的)
        void defaultNavigationClicked(View view, int flag);

        // 如果是 默认使用 分别监听  左
        void defaultLeftNavigationClicked(View view, int flag);

        // 如果是 默认使用 分别监听  右
        void defaultRightNavigationClicked(View view, int flag);

        // 对话框消失
        void dismiss();
    }

    /**
     * Can be set at any time before a click or dismissal, since the handlers read mListener when
     * they fire; with null they do nothing.
     */
    public void setListener(OnCustomTipsListener listener) {
        this.mListener = listener;
    }

}
