/*
 * Builds a vertical list of TenAdvantagesChildrenItemView groups, one for each SdysEntity, and
 * later collects what was selected in them. setData turns each SdysItemEntity into a selectable
 * ConfigurationContentMsgEntity using a preselection rule. getSelectdConfiguration asks each group
 * for its filtered result and keeps the non-null ones. The container comes from addChildrenView
 * and must exist before either setData or getSelectdConfiguration is called.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valretor.adt.order.response.ConfigurationContentMsgEntity;
import com.valretor.adt.order.response.SdysEntity;
import com.valretor.adt.order.response.SdysItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TenAdvantagesConfigurationItemView extends BaseParentConfigurationItemView {

    private List<SdysEntity> mSdys = new ArrayList<>();

    public TenAdvantagesConfigurationItemView(Context context) {
        super(context);
    }

    public TenAdvantagesConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TenAdvantagesConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LinearLayout mChildrenView;

    @Override
    protected View addChildrenView() {

        // Must hold only TenAdvantagesChildrenItemView children, because getSelectdConfiguration
        // casts each child back to that type.
        mChildrenView = new LinearLayout(mContext);
        mChildrenView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChildrenView.setLayoutParams(rootParams);

        return mChildrenView;
    }

    private View createView(SdysEntity entity) {

        // Order 3, finger A and score 80 give "排序 3 A 数值 80"; a null part is concatenated as null.
        String leftTitle = "排序 " + entity.getOrder() + " " + entity.getFinger() + " 数值 " + entity.getScore();
        TenAdvantagesChildrenItemView itemView = new TenAdvantagesChildrenItemView(mContext);
        itemView.setLeftTitle(leftTitle);
        itemView.setSupportDropDown(false);
        itemView.setTopTitle("");
        itemView.setOtherInfo(entity.getTitle(), entity.getOrder(), entity.getFinger(), entity.getScore(), entity.getDescription());

        List<SdysItemEntity> itemEntities = entity.getData();

        if (itemEntities != null) {

            List<BaseChildConfigurationItemView.ChildrenConfigurationEntity> list = new ArrayList<>(itemEntities.size());

            for (SdysItemEntity entity1 : itemEntities) {
                // Overwritten on each pass, so the last item's power and description become the
                // top title; with no items the title stays blank.
                itemView.setTopTitle(entity1.getPower() + "--" + entity1.getDescription());

                ConfigurationContentMsgEntity msgEntity = new ConfigurationContentMsgEntity();
                msgEntity.setId(entity1.getId());
                msgEntity.setTitle(entity1.getTitle());
                msgEntity.setContent(entity1.getDy());

                List<ConfigurationContentMsgEntity> tempContentEntityList = entity1.getData();

                boolean isExist = false;
                // Preselection rule: an item whose content list is null or empty is selected
                // outright; an item with content is selected only if at least one entry already
                // is.
                if (tempContentEntityList != null && !tempContentEntityList.isEmpty()) {

                    for (ConfigurationContentMsgEntity entity2 : tempContentEntityList) {
                        if (entity2.getSelected()) {
                            isExist = true;
                            break;
                        }
                    }

                    if (isExist) {
                        msgEntity.setSelected(true);
                    }
                } else {
                    msgEntity.setSelected(true);
                }

                // The child view casts getObj() to SdysItemEntity, so the fourth argument must be
                // that source entity.
                list.add(new BaseChildConfigurationItemView.ChildrenConfigurationEntity(msgEntity, true, false, entity1));
            }
            itemView.setData(list);
        }

        return itemView;
    }

    public void setData(List<SdysEntity> list) {

        // Old groups are removed first, so a null list leaves the view empty.
        mChildrenView.removeAllViews();

        mSdys.clear();

        if (list == null) {
            return;
        }

        // The list is copied shallowly: the entities are shared, so the selections written onto
        // them are visible to the caller.
        this.mSdys = new ArrayList<>(list);

        for (SdysEntity entity : mSdys) {
            View view = createView(entity);
            if (view == null) {
                continue;
            }

            mChildrenView.addView(view);
        }
    }

    public List<SdysEntity> getSelectdConfiguration() {
        List<SdysEntity> list = new ArrayList<>();
        int childrenCount = mChildrenView.getChildCount();
        TenAdvantagesChildrenItemView tenAdvantagesChildrenItemView;
        SdysEntity entity;
        for (int i = 0; i < childrenCount; i++) {
            tenAdvantagesChildrenItemView = (TenAdvantagesChildrenItemView) mChildrenView.getChildAt(i);
            entity = tenAdvantagesChildrenItemView.getSelectdConfiguration();

            if (entity == null) {
                continue;
            }

            list.add(entity);
        }
        // Never null; the list is empty when no group has anything selected.
        return list;
    }
}
