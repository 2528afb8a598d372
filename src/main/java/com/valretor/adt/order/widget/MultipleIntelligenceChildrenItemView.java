/*
 * Shows one DyznEntity as a vertical view: a header inflated from a layout with five text fields,
 * then a container with one BaseChildConfigurationItemView row per DyznItemEntity. setTopMsg fills
 * the header and setData builds the rows and keeps the entity. getSelectdConfiguration later
 * builds a new DyznEntity holding only the messages whose selected flag is true, grouped under
 * their item titles, with the source's header fields copied over.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretor.adt.R;
import com.valretor.adt.order.response.ConfigurationContentMsgEntity;
import com.valretor.adt.order.response.DyznEntity;
import com.valretor.adt.order.response.DyznItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MultipleIntelligenceChildrenItemView extends LinearLayout {

    private TextView tvTitle, tvDefinition, tvThoughtPatterns, tvSportsFit, tvCorrespondingSpecialty;
    private Context mContext;
    /**
     * Copy of the item list from the last setData call; cleared at the start of every call.
     */
    private List<DyznItemEntity> mData = new ArrayList<>();

    // 用于处理选中相关逻辑
    private LinearLayout mChildrenView;
    /**
     * Last entity passed to setData; getSelectdConfiguration reads both its header fields and its
     * message objects from it, and returns null while it is still unset.
     */
    private DyznEntity mDyznEntity;


    public MultipleIntelligenceChildrenItemView(Context context) {
        this(context, null);
    }

    public MultipleIntelligenceChildrenItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the header and the row container are created
     * once.
     */
    public MultipleIntelligenceChildrenItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        initView();
        registerListener();
    }

    private void initView() {
        // No parent is passed, so the header root's layout_ attributes are ignored and addView
        // gives it this LinearLayout's default parameters.
        View view = View.inflate(mContext, R.layout.item_dyzn_top, null);

        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvDefinition = (TextView) view.findViewById(R.id.tvDefinition);
        tvThoughtPatterns = (TextView) view.findViewById(R.id.tvThoughtPatterns);
        tvSportsFit = (TextView) view.findViewById(R.id.tvSportsFit);
        tvCorrespondingSpecialty = (TextView) view.findViewById(R.id.tvCorrespondingSpecialty);

        addView(view);

        // Rows live in their own container below the header, so setData can clear them without
        // touching the header.
        mChildrenView = new LinearLayout(mContext);
        mChildrenView.setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChildrenView.setLayoutParams(params);
        addView(mChildrenView);
    }

    private void registerListener() {

    }

    /**
     * Only sets the five header texts; it does not depend on setData and may be called before or
     * after it.
     */
    public void setTopMsg(String title,
                          String definition,
                          String thoughtPatterns,
                          String sportsFit,
                          String correspondingSpecialty) {
        tvTitle.setText(title);
        tvDefinition.setText(definition);
        tvThoughtPatterns.setText(thoughtPatterns);
        tvSportsFit.setText(sportsFit);
        tvCorrespondingSpecialty.setText(correspondingSpecialty);
    }

    /**
     * dyzn must not be null, since its list is read first. Rows and mData are cleared and
     * mDyznEntity replaced before the empty check, so an empty list leaves just the header.
     */
    public void setData(DyznEntity dyzn) {
        final List<DyznItemEntity> data = dyzn.getData();
        mChildrenView.removeAllViews();
        mData.clear();
        mDyznEntity = dyzn;
        if (data == null || data.isEmpty()) {
            return;
        }

        mData.addAll(data);

        // Increases only for items that have messages, so the third argument is true only for the
        // messages of the first item with messages; with items A (no messages), B and C, B's
        // messages get true and C's false.
        int defPosition = 0;

        for (DyznItemEntity itemEntity : mData) {
            BaseChildConfigurationItemView itemView = new BaseChildConfigurationItemView(mContext);
            // A row is added for every item, even one with no messages, so its title still
            // appears.
            mChildrenView.addView(itemView);
            itemView.setLeftTitle(itemEntity.getTitle());
            List<ConfigurationContentMsgEntity> dyznItemMsgEntities = itemEntity.getData();

            if (dyznItemMsgEntities == null || dyznItemMsgEntities.isEmpty()) {
                continue;
            }

            List<BaseChildConfigurationItemView.ChildrenConfigurationEntity> list = new ArrayList<>(dyznItemMsgEntities.size());

            for (ConfigurationContentMsgEntity msgEntity : dyznItemMsgEntities) {
                list.add(new BaseChildConfigurationItemView.ChildrenConfigurationEntity(msgEntity, false, defPosition == 0));
            }

            itemView.setData(list);

            defPosition ++;
        }

    }

    /**
     * Returns null before setData. Each message's selected flag is read from the same objects
     * setData passed to the child rows, and getSelected must not return null because the Boolean
     * is unboxed in the check.
     */
    public DyznEntity getSelectdConfiguration() {
        if (mDyznEntity == null) {
            return null;
        }

        DyznEntity result = null;

        result = new DyznEntity();
        List<DyznItemEntity> data = new ArrayList<>();
        result.setData(data);

        List<DyznItemEntity> dyznItemEntities = mDyznEntity.getData();
        // With items present, groups with no selected message are dropped and null is returned if
        // none remain; with a null or empty item list the result keeps an empty list but still
        // carries the header fields.
        if (dyznItemEntities != null && !dyznItemEntities.isEmpty()) {
            for (DyznItemEntity itemEntity : dyznItemEntities) {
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

                // A new item holds only the selected messages under the original title, so the
                // source entity's lists are left as they were.
                DyznItemEntity dyznItemEntity = new DyznItemEntity();
                dyznItemEntity.setTitle(itemEntity.getTitle());
                dyznItemEntity.setData(tempMsgEntities);
                data.add(dyznItemEntity);
            }

            if (data.isEmpty()) {
                return null;
            }
        }

        // Header fields are copied one by one; any other DyznEntity field is not carried into the
        // result.
        result.setId(mDyznEntity.getId());
        result.setTitle(mDyznEntity.getTitle());
        result.setSort(mDyznEntity.getSort());
        result.setSkms(mDyznEntity.getSkms());
        result.setShhd(mDyznEntity.getShhd());
        result.setNumber(mDyznEntity.getNumber());
        result.setDyzy(mDyznEntity.getDyzy());
        result.setDingyi(mDyznEntity.getDingyi());

        return result;
    }

}
