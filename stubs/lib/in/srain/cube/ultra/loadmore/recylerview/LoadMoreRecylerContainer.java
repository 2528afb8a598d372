// Stand-in for cube-sdk ultra load-more's RecyclerView container (library not served): wraps the
// RecyclerView (its first child) and asks the LoadMoreRecylerHandler for the next page when the
// list has been scrolled to its last item, or when the footer is tapped. The footer (an extra
// adapter item, see LoadMoreRecylerViewAdapter) shows the state: tap to load more / loading /
// no more / no data.
package in.srain.cube.ultra.loadmore.recylerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadMoreRecylerContainer extends FrameLayout implements LoadMoreContainerRecyler {

    private static final String TEXT_CLICK_TO_LOAD_MORE = "点击加载更多";
    private static final String TEXT_LOADING = "加载中...";
    private static final String TEXT_NO_MORE = "没有更多了";
    private static final String TEXT_EMPTY = "暂无数据";

    private final TextView mFooterView;
    private RecyclerView mRecyclerView;
    private LoadMoreRecylerHandler mLoadMoreHandler;
    private boolean mLoading;
    private boolean mHasMore = true;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only a list that has been scrolled away from its top counts as scrolled to the end;
            // a list that fits on screen loads more through its footer.
            if (recyclerView.canScrollVertically(-1) && isLastItemVisible()) {
                tryLoadMore();
            }
        }
    };

    public LoadMoreRecylerContainer(Context context) {
        this(context, null);
    }

    public LoadMoreRecylerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecylerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setTextColor(Color.GRAY);
        mFooterView.setText(TEXT_CLICK_TO_LOAD_MORE);
        mFooterView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findRecyclerView();
    }

    private void findRecyclerView() {
        if (mRecyclerView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) getChildAt(i);
                mRecyclerView.addOnScrollListener(mScrollListener);
                return;
            }
        }
    }

    /**
     * The footer the adapter shows as its last item.
     */
    View getFooterView() {
        return mFooterView;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreRecylerHandler handler) {
        mLoadMoreHandler = handler;
        findRecyclerView();
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        if (emptyResult) {
            mFooterView.setText(TEXT_EMPTY);
        } else if (hasMore) {
            mFooterView.setText(TEXT_CLICK_TO_LOAD_MORE);
        } else {
            mFooterView.setText(TEXT_NO_MORE);
        }
    }

    private boolean isLastItemVisible() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        return adapter != null && layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    /**
     * Starts a load unless one is running, no more pages follow, or the list has no data.
     */
    private void tryLoadMore() {
        if (mLoadMoreHandler == null || mLoading || !mHasMore || mRecyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter instanceof LoadMoreRecylerViewAdapter && ((LoadMoreRecylerViewAdapter) adapter).getCount() <= 0) {
            return;
        }
        mLoading = true;
        mFooterView.setText(TEXT_LOADING);
        mLoadMoreHandler.onLoadMore(this);
    }
}
