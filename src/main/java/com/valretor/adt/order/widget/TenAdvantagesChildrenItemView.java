/*
 * A group of selectable items. Selecting an item adds, once, a nested drop-down row under it that
 * edits that item's rate. The selected flag and the rate are written directly onto the item's
 * SdysItemEntity. setData keeps the item list and setOtherInfo stores the group's header fields;
 * getSelectdConfiguration combines both into a filtered copy that holds only what was picked.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valretor.adt.order.response.ConfigurationContentMsgEntity;
import com.valretor.adt.order.response.SdysEntity;
import com.valretor.adt.order.response.SdysItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TenAdvantagesChildrenItemView extends HaveTopViewChildConfigurationItemView {

    /**
     * Header values set through setOtherInfo, copied into the result of getSelectdConfiguration.
     */
    private String mTitle;
    private Integer mOrder;
    private String mFinger;
    private String mScore;
    private String mDescription;
    private List<ChildrenConfigurationEntity> mList;

    public TenAdvantagesChildrenItemView(Context context) {
        super(context);
    }

    public TenAdvantagesChildrenItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TenAdvantagesChildrenItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(List<ChildrenConfigurationEntity> list) {
        super.setData(list);
        // Kept so getSelectdConfiguration can read each item's selection state back later; it
        // stays null until setData runs.
        mList = list;
    }

    @Override
    protected void selectedChanged(ViewGroup viewGroup, boolean selected, final Object t, Object obj) {
        super.selectedChanged(viewGroup, selected, t, obj);

        // obj has to be a SdysItemEntity; any other type throws ClassCastException.
        final SdysItemEntity itemEntity = (SdysItemEntity) obj;

        // The flag is stored on the entity, which getSelectdConfiguration checks later.
        itemEntity.setSelected(selected);

        viewGroup.setVisibility(selected ? View.VISIBLE : View.GONE);

        if (selected) {

            // The nested row is built only once. Deselecting just hides it, so selecting again
            // shows the earlier choices.
            if (viewGroup.getChildCount() > 0) {
                return;
            }
            HaveTopViewChildConfigurationItemView itemView = new HaveTopViewChildConfigurationItemView(mContext);
            itemView.setLeftTitle(itemEntity.getTitle() + "-展现");
            itemView.setSupportDropDown(true);
            itemView.setTopTitle("请选择展现率");

            Integer rate = itemEntity.getRate();
            // A stored rate of 0 or more replaces the prompt; a null or negative rate leaves the
            // prompt.
            if (rate != null && rate >= 0) {
                itemView.setTopTitle(rate + "");
            }

            List<ChildrenConfigurationEntity> list = new ArrayList<>();
            List<ConfigurationContentMsgEntity> contentList = itemEntity.getData();

            // The top area is shown only when there is at least one content entry; a null list and
            // an empty list both keep it hidden.
            itemView.setTopViewVisibility(false);
            if (contentList != null) {

                if (!contentList.isEmpty()) {
                    itemView.setTopViewVisibility(true);
                }

                for (ConfigurationContentMsgEntity entity : contentList) {
                    list.add(new ChildrenConfigurationEntity(entity, false, false));
                }
            }
            itemView.setData(list);
            // Rate picks go straight onto the item entity, not into this view.
            itemView.setListener(new IConfigurationRateChangedListener() {
                @Override
                public void rateChanged(int rate) {

                    itemEntity.setRate(rate);

                }
            });

            viewGroup.addView(itemView);

        }
    }

    public void setOtherInfo(String title, Integer order, String finger, String score, String description) {

        mTitle = title;
        mOrder = order;
        mFinger = finger;
        mScore = score;
        mDescription = description;
    }

    public SdysEntity getSelectdConfiguration() {
        if (mList == null) {
            return null;
        }

        SdysEntity sdgyEntity = new SdysEntity();
        sdgyEntity.setTitle(mTitle);
        sdgyEntity.setScore(mScore);
        sdgyEntity.setFinger(mFinger);
        sdgyEntity.setOrder(mOrder);
        sdgyEntity.setDescription(mDescription);
        List<SdysItemEntity> items = new ArrayList<>();
        sdgyEntity.setData(items);

        for (ChildrenConfigurationEntity entity : mList) {
            // Every item's object has to be a SdysItemEntity.
            SdysItemEntity itemEntity = (SdysItemEntity) entity.getObj();
            if (itemEntity.getSelected()) {
                List<ConfigurationContentMsgEntity> msgEntityList = itemEntity.getData();
                List<ConfigurationContentMsgEntity> tempContentEntityList = new ArrayList<>();
                if (msgEntityList != null) {
                    for (ConfigurationContentMsgEntity entity1 : msgEntityList) {
                        if (entity1.getSelected()) {
                            tempContentEntityList.add(entity1);
                        }
                    }
                }

                // Fresh entity whose data holds only the selected content entries; contents x
                // (selected) and y (not selected) give data [x].
                SdysItemEntity itemEntity1 = new SdysItemEntity();
                itemEntity1.setId(itemEntity.getId());
                itemEntity1.setTitle(itemEntity.getTitle());
                itemEntity1.setPower(itemEntity.getPower());
                itemEntity1.setDy(itemEntity.getDy());
                itemEntity1.setDescription(itemEntity.getDescription());
                itemEntity1.setData(tempContentEntityList);
                itemEntity1.setSelected(itemEntity.getSelected());
                // The rate is kept only when some content entry was picked; otherwise the copy's
                // rate is null.
                itemEntity1.setRate(tempContentEntityList.isEmpty() ? null : itemEntity.getRate());


                items.add(itemEntity1);
            }
        }

        // A group with no selected item returns null instead of an empty group, and the parent
        // skips it.
        if (items.isEmpty()) {
            return null;
        }

        return sdgyEntity;

    }
}
