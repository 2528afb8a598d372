/*
 * Shows one configuration group with three parts: a header built from the labels, a drop-down of
 * option bodies, and a panel of child rows for the chosen body. setData fills the drop-down with a
 * placeholder followed by the body list. Picking an entry rebuilds the panel from that body's
 * items. getSelectdConfiguration later reads back only the messages flagged selected under the
 * chosen body. mItemEntitys, mSelectedIndex and mSdgyEntity are the state these steps share, and
 * setData needs mListPop, which only registerListener creates.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.valretor.adt.order.response.ConfigurationContentMsgEntity;
import com.valretor.adt.order.response.SdgyEntity;
import com.valretor.adt.order.response.SdgyItemBody;
import com.valretor.adt.order.response.SdgyItemEntity;
import com.valretor.adt.order.response.SdgyLabelEntity;

import java.util.ArrayList;
import java.util.List;

public class ThreeSensesConfigurationItemView extends BaseParentConfigurationItemView {

    private TextView tvTitle;
    private TextView tvArrow;
    private ListPopupWindow mListPop;
    /**
     * Index into mItemEntitys of the last picked entry. It is -1 until the user picks something
     * after setData, and 0 when the placeholder is picked; getSelectdConfiguration treats both as
     * no choice.
     */
    private int mSelectedIndex = -1;

    /**
     * Entries behind the drop-down, in display order. Index 0 is always the placeholder added by
     * setData and the rest are the data's body list, so a popup position maps straight onto this
     * list.
     */
    private List<SdgyItemBody> mItemEntitys = new ArrayList<>();
    /**
     * Kept only so getSelectdConfiguration can copy its labels onto the result.
     */
    private SdgyEntity mSdgyEntity;

    private LinearLayout mChildrenView;

    public ThreeSensesConfigurationItemView(Context context) {
        this(context, null);
    }

    public ThreeSensesConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeSensesConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View addChildrenTopView() {
        View v = View.inflate(mContext, R.layout.item_sdgy_xtxwdj_top, null);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvArrow = v.findViewById(R.id.tvArrow);
        return v;
    }

    @Override
    protected View addChildrenView() {
        // Vertical container that is emptied and refilled on every pick; it starts with no
        // children.
        mChildrenView = new LinearLayout(mContext);
        mChildrenView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mChildrenView.setLayoutParams(params);

        return mChildrenView;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        tvArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListPop is assigned a few lines below during this same call, so it already
                // exists by the time a click can arrive.
                mListPop.show();
            }
        });
        mListPop = new ListPopupWindow(mContext);
        // Width and height are given in dp and converted to pixels, while the vertical offset
        // below is passed as raw pixels.
        mListPop.setWidth(ScreenUtil.dip2px(mContext, 150));
        mListPop.setHeight(ScreenUtil.dip2px(mContext, 400));
        mListPop.setAnchorView(tvArrow);
        mListPop.setModal(true);
        mListPop.setVerticalOffset(5);
        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing and hiding the panel first means that picking the placeholder, or a
                // body with no items, leaves the panel empty and hidden.
                mChildrenView.removeAllViews();
                mChildrenView.setVisibility(GONE);

                SdgyItemBody entity = mItemEntitys.get(position);
                tvArrow.setText(entity.getTitle());
                mListPop.dismiss();
                // This is recorded before the early returns, so picking the placeholder sets it to
                // 0, which getSelectdConfiguration treats as no choice.
                mSelectedIndex = position;
                List<SdgyItemEntity> itemEntitys = entity.getData();
                // position 0 is the placeholder entry
                if (position == 0) {
                    return;
                }
                if (itemEntitys == null || itemEntitys.isEmpty()) {
                    return;
                }
                mChildrenView.setVisibility(VISIBLE);
                for (SdgyItemEntity item : itemEntitys) {
                    // Each item gets one child row. An item with no messages still gets its titled
                    // row, but no data is set on it.
                    BaseChildConfigurationItemView itemView = new BaseChildConfigurationItemView(mContext);
                    itemView.setLeftTitle(item.getTitle());
                    mChildrenView.addView(itemView);
                    List<ConfigurationContentMsgEntity> itemData = item.getData();
                    if (itemData == null || itemData.isEmpty()) {
                        continue;
                    }
                    List<BaseChildConfigurationItemView.ChildrenConfigurationEntity> list = new ArrayList<>(itemData.size());
                    for (ConfigurationContentMsgEntity msgEntity : itemData) {
                        list.add(new BaseChildConfigurationItemView.ChildrenConfigurationEntity(msgEntity, true, true));
                    }
                    itemView.setData(list);
                }
            }
        });
    }

    public void setData(SdgyEntity sdgy) {

        // The header joins every label as title, one space, number, then two spaces. For example,
        // labels (A,2) and (B,3) give "A 2  B 3  ". A null label list leaves the header empty.
        List<SdgyLabelEntity> labels = sdgy.getLabel();
        String title = "";
        if (labels != null) {
            for (SdgyLabelEntity label : labels) {
                title = title + label.getTitle() + " " + label.getNumber() + "  ";
            }
        }
        tvTitle.setText(title);

        // Resets all selection state so the view can be refilled. The placeholder always goes in
        // first at index 0 with an empty item list, so picking it builds no rows.
        mItemEntitys.clear();
        mSelectedIndex = -1;
        mChildrenView.removeAllViews();
        mChildrenView.setVisibility(GONE);
        SdgyItemBody choose = new SdgyItemBody();
        choose.setTitle("请选择");
        tvArrow.setText(choose.getTitle());
        choose.setData(new ArrayList<SdgyItemEntity>());
        mItemEntitys.add(choose);
        List<SdgyItemBody> data = sdgy.getData();
        if (data != null) {
            mItemEntitys.addAll(data);
        }
        mSdgyEntity = sdgy;

        // The adapter lists titles in the same order as mItemEntitys, which keeps popup positions
        // and list indexes aligned.
        List<String> items = new ArrayList<>(mItemEntitys.size());
        for (SdgyItemBody entity : mItemEntitys) {
            items.add(entity.getTitle());
        }
        mListPop.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, items));
        // Only moves the list highlight. mSelectedIndex was reset above.
        mListPop.setSelection(0);
    }

    @Nullable
    public SdgyEntity getSelectdConfiguration() {
        // Returns null in three cases: nothing real is chosen (index -1 or 0), the chosen body has
        // no item list, or none of its messages is flagged selected.
        SdgyEntity entity = new SdgyEntity();
        int selectedItemPosition = mSelectedIndex;
        if (selectedItemPosition <= 0) {
            return null;
        }
        List<SdgyItemBody> itemBodys = new ArrayList<>();
        entity.setData(itemBodys);
        List<SdgyItemBody> tempBodys = new ArrayList<>();
        SdgyItemBody body = mItemEntitys.get(selectedItemPosition);
        List<SdgyItemEntity> data = body.getData();
        List<SdgyItemEntity> tempData = new ArrayList<>();
        if (data == null) {
            return null;
        }
        // Copies each item with its title, type and only its selected messages. Items with no
        // message list or no selected message are left out. For example, an item with three
        // messages of which only the second is selected yields a copy holding just that one.
        for (SdgyItemEntity itemEntity : data) {
            List<ConfigurationContentMsgEntity> msgEntities = itemEntity.getData();
            if (msgEntities == null) {
                continue;
            }
            List<ConfigurationContentMsgEntity> tempMsgEntities = new ArrayList<>();
            for (ConfigurationContentMsgEntity msgEntity : msgEntities) {
                Boolean selected = msgEntity.getSelected();
                if (selected) {
                    tempMsgEntities.add(msgEntity);
                }
            }
            if (tempMsgEntities.isEmpty()) {
                continue;
            }
            SdgyItemEntity sdgyItemEntity = new SdgyItemEntity();
            sdgyItemEntity.setTitle(itemEntity.getTitle());
            sdgyItemEntity.setType(itemEntity.getType());
            sdgyItemEntity.setData(tempMsgEntities);
            tempData.add(sdgyItemEntity);
        }
        // The result holds at most one body, the chosen one, with its title and category carried
        // over.
        if (!tempData.isEmpty()) {
            SdgyItemBody itemBody = new SdgyItemBody();
            itemBody.setTitle(body.getTitle());
            itemBody.setCategory(body.getCategory());
            itemBody.setData(tempData);
            tempBodys.add(itemBody);
        }
        if (tempBodys.isEmpty()) {
            return null;
        }
        // The labels come from the entity last passed to setData.
        entity.setLabel(mSdgyEntity.getLabel());
        entity.setData(tempBodys);
        return entity;
    }
}
