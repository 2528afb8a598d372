// Stand-in for cube-sdk ultra load-more's RecyclerView adapter (library not served): subclasses
// supply the data items through getCount/onCreateHolder/onBindHolder; when the RecyclerView sits
// in a LoadMoreRecylerContainer, one more item at the end holds the container's load-more footer,
// hidden while there is no data.
package in.srain.cube.ultra.loadmore.recylerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class LoadMoreRecylerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer item.
     */
    public static final int TYPE_LOAD_MORE_FOOTER = 0x7ffffff0;

    private View mFooterView;
    private RecyclerView mRecyclerView;

    public LoadMoreRecylerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateFooterVisibility();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateFooterVisibility();
                // The first items of an empty list go in above the (hidden) footer, the list's
                // only item so far; the list would keep the footer in view and show its end.
                if (mRecyclerView != null && mFooterView != null && itemCount == getCount()) {
                    mRecyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateFooterVisibility();
            }
        });
    }

    /**
     * number of data items (without the footer)
     */
    public abstract int getCount();

    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getCount() + (mFooterView == null ? 0 : 1);
    }

    /**
     * Overrides must return super's value for the footer position (the last one).
     */
    @Override
    public int getItemViewType(int position) {
        return isLoadMoreFooter(position) ? TYPE_LOAD_MORE_FOOTER : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE_FOOTER) {
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(holderView);
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            // One footer view, moved into whichever holder RecyclerView binds for it.
            FrameLayout holderView = (FrameLayout) holder.itemView;
            if (mFooterView.getParent() != holderView) {
                if (mFooterView.getParent() != null) {
                    ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
                }
                holderView.addView(mFooterView);
            }
            updateFooterVisibility();
            return;
        }
        onBindHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (recyclerView.getParent() instanceof LoadMoreRecylerContainer) {
            mFooterView = ((LoadMoreRecylerContainer) recyclerView.getParent()).getFooterView();
            updateFooterVisibility();
        }
    }

    private boolean isLoadMoreFooter(int position) {
        return mFooterView != null && position == getCount();
    }

    private void updateFooterVisibility() {
        if (mFooterView != null) {
            mFooterView.setVisibility(getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
