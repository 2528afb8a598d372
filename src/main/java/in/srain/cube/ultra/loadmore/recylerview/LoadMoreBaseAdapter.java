/*
 * Keeps a list of items for a RecyclerView load-more adapter and turns each list change into the
 * matching fine-grained notify call. Adapter positions are data indices shifted by getHeaderCount,
 * with footer rows after the data; both counts are 0 here, and subclasses may override them.
 * Subclasses supply a layout per view type and build a holder from the inflated view. Holders that
 * implement IViewHolder get each item bound in three passes.
 */
package in.srain.cube.ultra.loadmore.recylerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Load-more adapter backed by a list of items; subclasses supply the layouts and view holders.
 */
public abstract class LoadMoreBaseAdapter<T> extends LoadMoreRecylerViewAdapter {

    /**
     * context
     */
    protected Context mContext;

    /**
     * convenient LayoutInflater
     */
    protected LayoutInflater mLayoutInflater;

    /**
     * data list
     */
    protected List<T> mDatas = new ArrayList<>();

    /**
     * event listener
     */
    protected OnItemOptListener<T> mOnItemOptListener;

    public LoadMoreBaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * create holder by item type and view
     */
    protected abstract RecyclerView.ViewHolder onCreateHolder(int viewType, View view);

    /**
     * layout resource by item type
     */
    @LayoutRes
    protected abstract int onLayoutInflater(int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the view itself; parent
        // still supplies the layout params.
        return onCreateHolder(viewType, mLayoutInflater.inflate(onLayoutInflater(viewType), parent, false));
    }

    /**
     * base holder, implemented by view holders to bind an item
     */
    public interface IViewHolder<T> {
        void bindData(int position, T data);

        void bindImg(int position, T data);

        void bindEvent(int position, T data);
    }

    /**
     * get header count
     */
    public int getHeaderCount() {
        return 0;
    }

    /**
     * get foot count
     */
    public int getFootCount() {
        return 0;
    }

    /**
     * Is header ?
     */
    public boolean isPositionAtHeader(int position) {
        return position < getHeaderCount();
    }

    /**
     * is footer ?
     */
    public boolean isPositionAtFooter(int position) {
        // Example: with one header and three items, positions 1 to 3 are data and positions 4
        // onward are footer.
        return position >= getDataSize() + getHeaderCount();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, leaving only header and footer rows.
        return mDatas == null ? getHeaderCount() + getFootCount() : mDatas.size() + getHeaderCount() + getFootCount();
    }

    @Override
    public final void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that do not implement IViewHolder get no binding.
        if (holder instanceof IViewHolder) {
            IViewHolder iViewHolder = (IViewHolder) holder;
            T data = null;
            // Header and footer rows are bound with null data, so IViewHolder implementations must
            // accept null.
            if (!isPositionAtHeader(position) && !isPositionAtFooter(position)) {
                int itemData = position - getHeaderCount();
                data = mDatas.get(itemData);
            }
            // Binding runs data, then image, then event, each with the adapter position rather
            // than the list index.
            iViewHolder.bindData(position, data);
            iViewHolder.bindImg(position, data);
            iViewHolder.bindEvent(position, data);
        }
    }

    /**
     * get data size
     */
    public final int getDataSize() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * get data
     */
    public final List<T> getDatas() {
        // Returns the live list, and changing it directly sends no notification.
        return mDatas;
    }

    /**
     * set the item operation listener
     */
    public void setOnItemOptListener(OnItemOptListener<T> onItemOptListener) {
        mOnItemOptListener = onItemOptListener;
    }

    /**
     * item operation listener
     */
    public interface OnItemOptListener<T> {
        void onOpt(View view, T data, int position, int optType);
    }

    /**
     * Appends after the last item, which sits before any footer rows.
     */
    public final void add(T data) {
        int position = mDatas.size();
        add(position, data);
    }

    public final void add(int position, T data) {
        // An index outside 0..size makes List.add throw before any notification is sent.
        mDatas.add(position, data);
        notifyItemInserted(position + getHeaderCount());
    }

    public final void addAll(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        final int position = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(position + getHeaderCount(), datas.size());
    }

    public final void addAll(int position, List<T> datas) {
        // Unlike add(int, T), this ignores an out-of-range index silently.
        if (datas == null || datas.isEmpty() || position < 0 || position > mDatas.size()) {
            return;
        }
        mDatas.addAll(position, datas);
        notifyItemRangeInserted(position + getHeaderCount(), datas.size());
    }

    public final void remove(T data) {
        // indexOf finds the first element equal by equals, and a missing item changes nothing.
        int position = mDatas.indexOf(data);
        if (position != -1) {
            remove(position);
        }
    }

    public final void remove(int position) {
        mDatas.remove(position);
        int tPosition = position + getHeaderCount();
        notifyItemRemoved(tPosition);
        // Rebinds the rows that moved up so their holders see their new positions; getDataSize
        // already returns the reduced size.
        notifyItemRangeChanged(tPosition, getDataSize());
    }

    public final void removeAll(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.removeAll(datas);
        notifyDataSetChanged();
    }

    public final void retainAll(List<T> datas) {
        // An empty argument leaves the list as it is, instead of clearing it as List.retainAll
        // would.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.retainAll(datas);
        notifyDataSetChanged();
    }

    public final void set(T oldData, T newData) {
        // A missing oldData gives -1, which set(int, T) rejects.
        int position = mDatas.indexOf(oldData);
        set(position, newData);
    }

    public final void set(int position, T data) {
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.set(position, data);
        notifyItemChanged(position + getHeaderCount());
    }

    public final void replaceAll(List<T> datas) {
        // The same instance is checked first because clearing mDatas would also empty datas before
        // it could be copied back.
        if (mDatas == datas) {
            notifyDataSetChanged();
        } else if (datas != null && !datas.isEmpty()) {
            if (mDatas.isEmpty()) {
                addAll(datas);
            } else {
                // need to finely transform data
                int position = getHeaderCount();
                int oldSize = mDatas.size();
                int newSize = datas.size();
                mDatas.clear();
                mDatas.addAll(datas);
                // Example with no headers, five old items and three new ones: rows 0 to 2 are
                // changed and rows 3 and 4 are removed.
                if (oldSize > newSize) {
                    notifyItemRangeChanged(position, newSize);
                    notifyItemRangeRemoved(position + newSize, oldSize - newSize);
                } else if (oldSize == newSize) {
                    notifyItemRangeChanged(position, newSize);
                } else {
                    notifyItemRangeChanged(position, oldSize);
                    notifyItemRangeInserted(position + oldSize, newSize - oldSize);
                }
            }
        } else {
            // A null or empty new list just clears the data.
            clear();
        }
    }

    public final boolean contains(T data) {
        return mDatas.contains(data);
    }

    public final boolean containsAll(List<T> datas) {
        // A null or empty argument returns false, not true.
        return datas != null && !datas.isEmpty() && mDatas.containsAll(datas);
    }

    public final void clear() {
        final int size = mDatas.size();
        // Nothing is notified when the list was already empty.
        if (size > 0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

}
