/*
 * Wraps a content view that already sits in a parent. The constructor removes the content, puts
 * this FrameLayout at the same index with the content's layout params, and re-adds the content
 * inside at full size. Three generated pages (loading, empty, error) are stacked above the
 * content, all GONE at first. show takes an integer state and sets every page's visibility in one
 * pass, so at most one page is visible. The setters after construction only change texts, icons,
 * colours, the loading background and the click listeners.
 */
package cn.selrizo.commonlibrary.widget.emptylayoutlibrary;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

/**
 * 状态布局：创建时把内容 View 包进自身（占据内容原来在父布局中的位置和布局参数），
 * 在 加载中 / 内容 / 空数据 / 出错 之间切换。空数据和出错页面显示图标、提示文字和重试文字，
 * 点击该页面回调对应的监听
 */
public class EmptyLayout extends FrameLayout {

    /**
     * State codes used by show and by the constructor's initState; any other value hides all three
     * pages and makes the content invisible.
     */
    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private Context mContext;

    private View mContentView;

    private LinearLayout mLoadingView;
    private TextView mTvLoadingMsg;

    private LinearLayout mEmptyView;
    private ImageView mIvEmptyIcon;
    private TextView mTvEmptyMsg;
    private TextView mTvEmptyReTry;

    private LinearLayout mErrorView;
    private ImageView mIvErrorIcon;
    private TextView mTvErrorMsg;
    private TextView mTvErrorReTry;

    /**
     * true：加载中时背景透明，内容仍然可见（但不能点击）；false：加载中遮住内容
     */
    private boolean mIsLoadingTransparent;

    private onEmptyListener mEmptyListener;
    private onErrorListener mErrorListener;

    /**
     * @param contentView 被包裹的内容，必须已经在父布局中
     * @param initState   初始显示的状态：0 内容，1 加载中，2 空数据，3 出错
     */
    public EmptyLayout(Context context, View contentView, int initState) {
        super(context);
        mContext = context;
        mContentView = contentView;

        // Takes the content's slot: same index and layout params, so the page layout is unchanged.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // The index is read before removal so this layout goes into exactly the slot the content
        // leaves; the parent cast assumes the content is already attached.
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The content must be detached first, because a view can have only one parent and adding a
        // still-attached view throws.
        parent.removeViewAt(index);
        parent.addView(this, index, params);
        // Inside this layout the content fills the whole area, since this layout now carries the
        // content's original params.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Children added later draw on top, so these pages sit above the content; all three must
        // exist before show runs, because show touches each of them.
        createLoadingView();
        createEmptyView();
        createErrorView();

        show(initState);
    }

    private void createLoadingView() {
        mLoadingView = createStateView();
        ProgressBar progressBar = new ProgressBar(mContext);
        progressBar.setIndeterminate(true);
        mLoadingView.addView(progressBar);
        mTvLoadingMsg = createText(R.color.gray_9);
        mTvLoadingMsg.setText("加载中...");
        mLoadingView.addView(mTvLoadingMsg);
        addView(mLoadingView);
    }

    private void createEmptyView() {
        mEmptyView = createStateView();
        mIvEmptyIcon = new ImageView(mContext);
        mIvEmptyIcon.setImageResource(R.mipmap.icon_empty);
        mEmptyView.addView(mIvEmptyIcon);
        mTvEmptyMsg = createText(R.color.gray_9);
        mTvEmptyMsg.setText("暂无数据");
        mEmptyView.addView(mTvEmptyMsg);
        mTvEmptyReTry = createText(R.color.adt_blue_bg);
        mTvEmptyReTry.setText("点击重试");
        mEmptyView.addView(mTvEmptyReTry);
        // The texts are not clickable, so a tap anywhere on the page (retry text included) lands
        // here.
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyListener != null) {
                    mEmptyListener.onClickEmpty(v);
                }
            }
        });
        addView(mEmptyView);
    }

    private void createErrorView() {
        mErrorView = createStateView();
        mIvErrorIcon = new ImageView(mContext);
        mIvErrorIcon.setImageResource(R.mipmap.icon_error);
        mErrorView.addView(mIvErrorIcon);
        mTvErrorMsg = createText(R.color.gray_9);
        mTvErrorMsg.setText("加载失败");
        mErrorView.addView(mTvErrorMsg);
        mTvErrorReTry = createText(R.color.adt_blue_bg);
        mTvErrorReTry.setText("点击重试");
        mErrorView.addView(mTvErrorReTry);
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mErrorListener != null) {
                    mErrorListener.onClickError(v);
                }
            }
        });
        addView(mErrorView);
    }

    /**
     * A centred vertical page over the whole layout. Clickable, so touches never reach the
     * content below it.
     */
    private LinearLayout createStateView() {
        LinearLayout stateView = new LinearLayout(mContext);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.adt_main_bg));
        stateView.setClickable(true);
        stateView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Every page starts hidden; only show makes one visible.
        stateView.setVisibility(GONE);
        return stateView;
    }

    /**
     * Shared style for the page texts: 14 sp, centred, with 10 dp converted to pixels as top
     * padding to space it from the element above.
     */
    private TextView createText(@ColorRes int colorRes) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(mContext, colorRes));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, 0);
        return textView;
    }

    private void show(int state) {
        // Each call sets all four views from the new state alone, so the previous state never
        // matters.
        mLoadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        mEmptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        mErrorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        // A transparent loading page leaves the content on screen; every other page covers it.
        boolean contentShown = state == STATE_CONTENT || (state == STATE_LOADING && mIsLoadingTransparent);
        // INVISIBLE rather than GONE keeps the content taking its space in layout, so this
        // layout's size does not change while a page covers it.
        mContentView.setVisibility(contentShown ? VISIBLE : INVISIBLE);
    }

    public void showContent() {
        show(STATE_CONTENT);
    }

    public void showLoading() {
        show(STATE_LOADING);
    }

    public void showEmpty() {
        show(STATE_EMPTY);
    }

    public void showError() {
        show(STATE_ERROR);
    }

    /**
     * 加载中页面是否透明，下一次 showLoading 起生效
     */
    public void setIsLoadingTransparent(boolean isLoadingTransparent) {
        // The background changes at once, even on a loading page already showing, but the
        // content's visibility follows the flag only at the next show call.
        mIsLoadingTransparent = isLoadingTransparent;
        mLoadingView.setBackgroundColor(isLoadingTransparent
                ? ContextCompat.getColor(mContext, R.color.completely_translucent)
                : ContextCompat.getColor(mContext, R.color.adt_main_bg));
    }

    /**
     * Passing null clears the listener; the page click handlers check for null before calling it.
     */
    public void setmEmptyListener(onEmptyListener emptyListener) {
        mEmptyListener = emptyListener;
    }

    public void setmErrorListener(onErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    /**
     * 修改空数据提示；空字符串时不显示提示
     */
    public void changeEmptyShowMsg(String msg) {
        mTvEmptyMsg.setText(msg);
        // TextUtils.isEmpty also treats null as empty, so null hides the message too.
        mTvEmptyMsg.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
    }

    public void changeLoadingShowMsg(String msg) {
        // Unlike changeEmptyShowMsg, an empty text here leaves the view visible, just blank.
        mTvLoadingMsg.setText(msg);
    }

    public void setEmptyReTryText(String text) {
        // Only the empty page's retry text changes; the error page keeps its own.
        mTvEmptyReTry.setText(text);
    }

    public void changeEmptyIcon(@DrawableRes int iconRes) {
        // Applies immediately, even while the empty page is hidden.
        mIvEmptyIcon.setImageResource(iconRes);
    }

    public void changeErrorIcon(@DrawableRes int iconRes) {
        mIvErrorIcon.setImageResource(iconRes);
    }

    public void setEmptyReTryTextColor(@ColorRes int colorRes) {
        // The argument is a colour resource id resolved through ContextCompat, not a colour value.
        mTvEmptyReTry.setTextColor(ContextCompat.getColor(mContext, colorRes));
    }

    public void setErrorReTryTextColor(@ColorRes int colorRes) {
        mTvErrorReTry.setTextColor(ContextCompat.getColor(mContext, colorRes));
    }

    /**
     * 空数据页面点击监听
     */
    public interface onEmptyListener {
        /**
         * The view passed is the empty page itself, since the click listener is set on that page.
         */
        void onClickEmpty(View view);
    }

    /**
     * 出错页面点击监听
     */
    public interface onErrorListener {
        /**
         * The view passed is the error page itself.
         */
        void onClickError(View view);
    }
}
