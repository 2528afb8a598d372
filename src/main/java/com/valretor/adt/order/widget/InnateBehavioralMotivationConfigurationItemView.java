/*
 * Shows a header with a summary built from the entity's labels, plus a drop-down of categories.
 * The first drop-down row is always a "请选择" placeholder. Choosing a real category fills a vertical
 * container with one child row per group and its entries. getSelectdConfiguration walks the same
 * objects back and returns a pruned copy that keeps only the entries flagged as selected.
 * registerListener creates the popup, so it must run before setData, which installs the popup
 * adapter.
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
import com.valretor.adt.order.response.XtxwdjEntity;
import com.valretor.adt.order.response.XtxwdjItemBody;
import com.valretor.adt.order.response.XtxwdjItemEntity;
import com.valretor.adt.order.response.XtxwdjLabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * =======================================
 * Function: 生打高逸，先天行为动机
 * =======================================
 */

public class InnateBehavioralMotivationConfigurationItemView extends BaseParentConfigurationItemView {

    private TextView tvTitle;
    private TextView tvArrow;
    private LinearLayout mChildrenView;

    /**
     * -1 means nothing chosen yet and 0 means the placeholder row; only values above 0 are real
     * categories.
     */
    private int mSelectdIndex = -1;
    /**
     * Index 0 is the placeholder and the rest follow the entity's data in order, matching the
     * popup rows one to one.
     */
    private List<XtxwdjItemBody> mItemEntitys = new ArrayList<>();
    /**
     * Kept so that the result can copy the labels given to the last setData call.
     */
    private XtxwdjEntity mXtxwdjEntity;
    private ListPopupWindow mListPop;

    public InnateBehavioralMotivationConfigurationItemView(Context context) {
        super(context);
    }

    public InnateBehavioralMotivationConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnateBehavioralMotivationConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View addChildrenTopView() {
        View topView = View.inflate(mContext, R.layout.item_sdgy_xtxwdj_top, null);
        tvTitle = (TextView) topView.findViewById(R.id.tvTitle);
        tvArrow = (TextView) topView.findViewById(R.id.tvArrow);
        return topView;
    }

    @Override
    protected View addChildrenView() {
        // Hidden until a real category with groups is chosen.
        mChildrenView = new LinearLayout(mContext);
        mChildrenView.setOrientation(VERTICAL);

        mChildrenView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        return mChildrenView;
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // mListPop is assigned just below. The click only runs later, by which time it is set.
        tvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListPop.show();
            }
        });

        // Fixed at 150dp wide and 400dp high, both converted to pixels.
        mListPop = new ListPopupWindow(mContext);
        mListPop.setWidth(ScreenUtil.dip2px(mContext, 150));
        mListPop.setHeight(ScreenUtil.dip2px(mContext, 400));
        mListPop.setAnchorView(tvArrow);
        mListPop.setModal(true);
        mListPop.setVerticalOffset(5);

        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Old rows are cleared and the container is hidden first, so choosing the
                // placeholder or an empty category leaves nothing shown.
                mChildrenView.removeAllViews();
                mChildrenView.setVisibility(GONE);

                XtxwdjItemBody entity = mItemEntitys.get(i);
                tvArrow.setText(entity.getTitle());
                mListPop.dismiss();

                // Recorded even for the placeholder, so getSelectdConfiguration then returns null.
                mSelectdIndex = i;
                List<XtxwdjItemEntity> itemEntitys = entity.getData();

                // Row 0 is the placeholder. A category with null or empty data shows no children.
                if (i == 0 || null == itemEntitys || itemEntitys.isEmpty()) {
                    return;
                } else {
                    mChildrenView.setVisibility(VISIBLE);
                }

                for (XtxwdjItemEntity entity1 : itemEntitys) {
                    // One row per group, titled with the group's label.
                    BaseChildConfigurationItemView itemView = new BaseChildConfigurationItemView(mContext);
                    itemView.setLeftTitle(entity1.getLabel());

                    mChildrenView.addView(itemView);

                    List<ConfigurationContentMsgEntity> itemData = entity1.getData();

                    // A group with no entries stays as a title-only row. The
                    // ConfigurationContentMsgEntity objects passed here are the ones whose
                    // getSelected flag getSelectdConfiguration reads later.
                    if (null != itemData && !itemData.isEmpty()) {
                        List<BaseChildConfigurationItemView.ChildrenConfigurationEntity> list = new ArrayList<>(itemData.size());
                        for (ConfigurationContentMsgEntity msgEntity : itemData) {
                            list.add(new BaseChildConfigurationItemView.ChildrenConfigurationEntity(msgEntity, false, true));
                        }
                        itemView.setData(list);
                    }
                }
            }
        });
    }

    /**
     * Each label adds "title number" and two spaces. For example, labels (A, 3) and (B, 5) give "A
     * 3  B 5  ". Null labels give an empty title.
     */
    public void setData(XtxwdjEntity xtxwdj) {
        List<XtxwdjLabelEntity> labels = xtxwdj.getLabel();
        String title = "";
        if (null != labels) {
            for (XtxwdjLabelEntity label : labels) {
                title += label.getTitle() + " " + label.getNumber() + "  ";
            }
        }

        tvTitle.setText(title);

        // Resets the choice and the rows, so data from an earlier call cannot leak into the new
        // one.
        mItemEntitys.clear();
        mSelectdIndex = -1;
        mChildrenView.removeAllViews();
        mChildrenView.setVisibility(GONE);

        // The placeholder has an empty data list, so choosing it builds no rows.
        XtxwdjItemBody choose = new XtxwdjItemBody();
        choose.setTitle("请选择");
        tvArrow.setText(choose.getTitle());
        choose.setData(new ArrayList<XtxwdjItemEntity>());
        mItemEntitys.add(choose);

        List<XtxwdjItemBody> data = xtxwdj.getData();
        if (null != data) {
            mItemEntitys.addAll(data);
        }

        mXtxwdjEntity = xtxwdj;

        List<String> items = new ArrayList<>(mItemEntitys.size());
        for (XtxwdjItemBody entity : mItemEntitys) {
            items.add(entity.getTitle());
        }

        // mListPop must already exist, so registerListener has to have run.
        mListPop.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, items));
        mListPop.setSelection(0);
    }

    /**
     * Returns null when nothing or the placeholder is chosen, when the chosen category has null
     * data, or when no entry in it is selected. Otherwise it returns a new entity with the current
     * labels and a single body for the chosen category. Example: groups G1 (a selected, b not) and
     * G2 (nothing selected) give one body holding only G1 with entry a.
     */
    public XtxwdjEntity getSelectdConfiguration() {
        XtxwdjEntity entity = new XtxwdjEntity();

        int selectedItemPosition = mSelectdIndex;
        if (selectedItemPosition <= 0) {
            return null;
        }

        List<XtxwdjItemBody> itemBodys = new ArrayList<>();
        entity.setData(itemBodys);

        List<XtxwdjItemBody> tempBodys = new ArrayList<>();
        XtxwdjItemBody body = mItemEntitys.get(selectedItemPosition);
        List<XtxwdjItemEntity> data = body.getData();
        List<XtxwdjItemEntity> tempData = new ArrayList<>();
        if (null == data) {
            return null;
        } else {
            for (XtxwdjItemEntity itemEntity : data) {
                List<ConfigurationContentMsgEntity> msgEntities = itemEntity.getData();
                if (null != msgEntities) {
                    // 临时加一个数组，根据数据结构看是只要选中就可以了
                    List<ConfigurationContentMsgEntity> tempMsgEntities = new ArrayList<>();

                    for (ConfigurationContentMsgEntity msgEntity : msgEntities) {
                        // Every entry's selected flag must be non-null, because the Boolean is
                        // unboxed here.
                        Boolean selected = msgEntity.getSelected();
                        if (selected) {
                            tempMsgEntities.add(msgEntity);
                        }
                    }

                    // Groups with no selected entry are dropped. The label and type are copied
                    // into a new group so the source data is not changed.
                    if (!tempMsgEntities.isEmpty()) {
                        XtxwdjItemEntity xtxwdjItemEntity = new XtxwdjItemEntity();
                        xtxwdjItemEntity.setLabel(itemEntity.getLabel());
                        xtxwdjItemEntity.setType(itemEntity.getType());
                        xtxwdjItemEntity.setData(tempMsgEntities);
                        tempData.add(xtxwdjItemEntity);
                    }
                }
            }

            // The new body keeps the chosen category's title and category.
            if (!tempData.isEmpty()) {
                XtxwdjItemBody itemBody = new XtxwdjItemBody();
                itemBody.setTitle(body.getTitle());
                itemBody.setCategory(body.getCategory());
                itemBody.setData(tempData);

                tempBodys.add(itemBody);
            }

            if (tempBodys.isEmpty()) {
                return null;
            }
        }

        // Labels come from the entity stored by the last setData call.
        entity.setLabel(mXtxwdjEntity.getLabel());
        entity.setData(tempBodys);

        return entity;
    }
}
