/*
 * A RecyclerView adapter whose rows are the data list followed by getFooterCount() footer rows.
 * onCreateViewHolder inflates the layout the subclass picks for the view type and hands the view
 * to onCreateHolder. onBindViewHolder then passes each row's data, or null for a footer row, to
 * the holder's bindData, bindImg and bindEvent in that order. The list mutators change mDatas
 * first and then notify the RecyclerView so the shown rows match.
 */
package cn.selrizo.commonlibrary.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类提供每种条目的布局和 ViewHolder，ViewHolder 实现 IViewHolder
 * 完成数据、图片和事件的绑定；footer 行排在数据之后，以 null 数据绑定
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    protected LayoutInflater mLayoutInflater;

    /**
     * 数据源
     */
    protected List<T> mDatas = new ArrayList<>();

    /**
     * 条目操作监听
     */
    protected OnItemOptListener<T> mOnItemOptListener;

    public BaseCommonAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 根据条目类型和已加载的布局创建 ViewHolder
     */
    protected abstract RecyclerView.ViewHolder onCreateHolder(int viewType, View view);

    /**
     * 条目类型对应的布局
     */
    @LayoutRes
    protected abstract int onLayoutInflater(int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return onCreateHolder(viewType, mLayoutInflater.inflate(onLayoutInflater(viewType), parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that do not implement IViewHolder are left unbound.
        if (holder instanceof IViewHolder) {
            IViewHolder<T> iViewHolder = (IViewHolder<T>) holder;
            // Footer rows lie past the end of mDatas, so calling get for them would throw; they
            // are bound with null instead.
            T data = isPositionAtFooter(position) ? null : mDatas.get(position);
            iViewHolder.bindData(position, data);
            iViewHolder.bindImg(position, data);
            iViewHolder.bindEvent(position, data);
        }
    }

    @Override
    public int getItemCount() {
        return getDataSize() + getFooterCount();
    }

    /**
     * footer 行数，默认没有
     */
    public int getFooterCount() {
        return 0;
    }

    /**
     * 是否是 footer 行（位于所有数据之后）
     */
    public boolean isPositionAtFooter(int position) {
        // Footers always follow the data: with 5 items and one footer, getItemCount is 6 and only
        // position 5 is a footer.
        return position >= getDataSize();
    }

    public final int getDataSize() {
        return mDatas.size();
    }

    /**
     * 数据源本身；直接修改不会刷新列表
     */
    public final List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemOptListener(OnItemOptListener<T> onItemOptListener) {
        mOnItemOptListener = onItemOptListener;
    }

    /**
     * 追加数据；null 或空列表不做任何事
     */
    public final void addAll(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // The old size is where the new rows start: 3 existing items plus 2 new ones notifies an
        // inserted range starting at 3 with count 2.
        int position = getDataSize();
        mDatas.addAll(datas);
        notifyItemRangeInserted(position, datas.size());
    }

    /**
     * 用新数据替换全部数据；null 或空列表清空。传入数据源本身时只刷新
     */
    public final void replaceAll(List<T> datas) {
        // If datas is mDatas itself, clear() would empty the very list being copied from and leave
        // the adapter empty, so that case only refreshes.
        if (mDatas != datas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }

    public final void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 条目绑定：数据、图片、事件依次绑定
     */
    public interface IViewHolder<T> {
        void bindData(int position, T data);

        void bindImg(int position, T data);

        void bindEvent(int position, T data);
    }

    /**
     * 条目操作监听
     *
     * @param <T> 条目数据
     */
    public interface OnItemOptListener<T> {
        /**
         * @param optType  操作类型，由各适配器定义
         * @param position 条目位置
         */
        void onOpt(View view, T data, int optType, int position);
    }
}
