/*
 * Builds a removable configuration block: a header holding a pattern selector and a delete button,
 * above a container of child rows. setData fills a popup with a placeholder entry followed by the
 * given patterns. Picking a pattern rebuilds the child rows from its items, and each row's rate
 * change is written back into the stored item. getSelectdConfiguration then assembles a new entity
 * holding only the items with selected messages. The delete button hands this view to the
 * listener.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.valretor.adt.order.response.ConfigurationContentMsgEntity;
import com.valretor.adt.order.response.XgtzEntity;
import com.valretor.adt.order.response.XgtzItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 带纹型选择头部及删除按钮的配置视图
 */
public class HaveHatChildConfigurationView extends LinearLayout {


    private Context mContext;
    private TextView tvStriation;
    private LinearLayout mChildrenView;
    /**
     * Index 0 holds the placeholder added in setData, and every other index matches the popup
     * position of the same pattern.
     */
    private List<XgtzEntity> mXgtzs = new ArrayList<>();

    private ListPopupWindow mListPop;
    /**
     * Stays null until the user picks an entry; picking the placeholder stores the placeholder
     * itself.
     */
    private XgtzEntity mSelectedEntity;

    private DelSelfListener mListener;

    /**
     * initView must run before registerListener, because the listeners need tvStriation and
     * mListPop to exist.
     */
    public HaveHatChildConfigurationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        initView();
        registerListener();
    }

    public HaveHatChildConfigurationView(Context context) {
        this(context, null);
    }

    public HaveHatChildConfigurationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.item_hat_striation, null);
        tvStriation = view.findViewById(R.id.tvStriation);
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        addView(view);
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Passes this whole block so the listener can tell which block to remove.
                    mListener.onDelete(HaveHatChildConfigurationView.this);
                }
            }
        });
        // Child rows go into this vertical container, which sits below the header.
        mChildrenView = new LinearLayout(mContext);
        mChildrenView.setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChildrenView.setLayoutParams(layoutParams);
        addView(mChildrenView);

        // The popup is 100dp wide and 400dp tall, anchored under the pattern text and modal, so it
        // takes input until it is dismissed.
        mListPop = new ListPopupWindow(mContext);
        mListPop.setWidth(ScreenUtil.dip2px(mContext, 100));
        mListPop.setHeight(ScreenUtil.dip2px(mContext, 400));
        mListPop.setAnchorView(tvStriation);
        mListPop.setModal(true);
        mListPop.setVerticalOffset(5);
    }

    private void registerListener() {
        tvStriation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPop.show();
            }
        });

        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Old child rows are removed and the container hidden first, so picking the
                // placeholder or an empty pattern leaves nothing visible.
                mChildrenView.removeAllViews();
                mChildrenView.setVisibility(GONE);
                mListPop.dismiss();
                // The popup position indexes mXgtzs directly, which works because the adapter was
                // built from that list in the same order.
                mSelectedEntity = mXgtzs.get(position);
                tvStriation.setText(mSelectedEntity.getRidge_pattern());
                final List<XgtzItemEntity> data = mSelectedEntity.getData();
                // Position 0 is the placeholder. Its name is shown, and since its data is an empty
                // list, getSelectdConfiguration later returns null for it.
                if (position == 0 || null == data || data.isEmpty()) {
                    return;
                }
                mChildrenView.setVisibility(VISIBLE);
                for (final XgtzItemEntity item : data) {
                    HaveTopViewChildConfigurationItemView itemView = new HaveTopViewChildConfigurationItemView(mContext);
                    itemView.setLeftTitle(item.getTitle());
                    itemView.setSupportDropDown(true);
                    // The prompt text stays unless a stored rate exists. For example, a rate of 0
                    // shows 0, while a rate of -1 or null keeps the prompt.
                    itemView.setTopTitle("请选择展现率");
                    final Integer rate = item.getRate();
                    if (null != rate && rate >= 0) {
                        itemView.setTopTitle(rate + "");
                    }
                    mChildrenView.addView(itemView);
                    itemView.setListener(new HaveTopViewChildConfigurationItemView.IConfigurationRateChangedListener() {
                        @Override
                        public void rateChanged(int rate) {
                            // Writes the new rate onto the stored item in mXgtzs, which is where
                            // getSelectdConfiguration reads it.
                            item.setRate(rate);
                        }
                    });

                    final List<ConfigurationContentMsgEntity> itemData = item.getData();
                    if (null != itemData && !itemData.isEmpty()) {
                        final List<BaseChildConfigurationItemView.ChildrenConfigurationEntity> list = new ArrayList<>(itemData.size());
                        for (ConfigurationContentMsgEntity msgEntity : itemData) {
                            // Each message is wrapped with both flags set to false before being
                            // handed to the row.
                            list.add(new BaseChildConfigurationItemView.ChildrenConfigurationEntity(msgEntity, false, false));
                        }
                        itemView.setData(list);
                    }
                }
            }
        });
    }

    public void setData(List<XgtzEntity> xgtzEntities) {
        // Null or empty input sets an empty adapter before returning, so the popup lists no
        // previous entries.
        mChildrenView.removeAllViews();
        mXgtzs.clear();
        mSelectedEntity = null;
        tvStriation.setText("请选择");
        if (null == xgtzEntities || xgtzEntities.isEmpty()) {
            mListPop.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>()));
            return;
        }
        for (XgtzEntity entity : xgtzEntities) {
            // Stores the result of copy() for each entity instead of the caller's objects.
            mXgtzs.add(entity.copy());
        }
        // The placeholder shifts real patterns to positions 1 and up. Its empty data list keeps
        // the selection handler from building rows for it.
        XgtzEntity choose = new XgtzEntity();
        choose.setRidge_pattern("请选择");
        mXgtzs.add(0, choose);
        choose.setData(new ArrayList<XgtzItemEntity>());

        List<String> striation = new ArrayList<>(mXgtzs.size());
        for (XgtzEntity entity : mXgtzs) {
            striation.add(entity.getRidge_pattern());
        }
        mListPop.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, striation));
        // Points the popup at the placeholder entry whenever new data arrives.
        mListPop.setSelection(0);
    }

    /**
     * Returns null when nothing is chosen, when the chosen entity has null data, or when no item
     * has a selected message. Otherwise it returns a new entity that keeps id, names and pattern
     * fields, plus only those items.
     */
    public XgtzEntity getSelectdConfiguration() {
        if (null == mSelectedEntity) {
            return null;
        }

        XgtzEntity entity = new XgtzEntity();
        final List<XgtzItemEntity> data = mSelectedEntity.getData();
        if (null == data) {
            return null;
        }
        entity.setId(mSelectedEntity.getId());
        entity.setElf_name(mSelectedEntity.getElf_name());
        entity.setRidge_pattern(mSelectedEntity.getRidge_pattern());
        entity.setRidge_pattern_short(mSelectedEntity.getRidge_pattern_short());
        List<XgtzItemEntity> xgtzItemEntities = new ArrayList<>();
        entity.setData(xgtzItemEntities);
        for (XgtzItemEntity itemEntity : data) {
            final List<ConfigurationContentMsgEntity> msgEntities = itemEntity.getData();
            if (null == msgEntities) {
                continue;
            }
            List<ConfigurationContentMsgEntity> list = new ArrayList<>();
            // Only selected messages are kept, and items whose message list is null are skipped
            // entirely.
            for (ConfigurationContentMsgEntity msgEntity : msgEntities) {
                final Boolean selected = msgEntity.getSelected();
                if (selected) {
                    list.add(msgEntity);
                }
            }

            // An item is kept, with its title, type and rate, only when at least one of its
            // messages is selected.
            if (!list.isEmpty()) {
                final XgtzItemEntity xgtzItemEntity = new XgtzItemEntity();
                xgtzItemEntity.setTitle(itemEntity.getTitle());
                xgtzItemEntity.setType(itemEntity.getType());
                xgtzItemEntity.setRate(itemEntity.getRate());
                xgtzItemEntity.setData(list);
                xgtzItemEntities.add(xgtzItemEntity);
            }
        }

        // For example, of two items where only one has a selected message, the result holds one
        // item. If neither has one, the result is null.
        if (entity.getData().isEmpty()) {
            return null;
        }

        return entity;
    }

    public void setListener(DelSelfListener listener) {
        mListener = listener;
    }

    /**
     * Callback that the delete button fires with the block that should be removed.
     */
    public interface DelSelfListener {
        void onDelete(View v);
    }
}
