/*
 * Renders a list of selectable configuration entries inside the collapsible bottom area that
 * BaseConfigurationItemView supplies. The parent constructor calls addChildrenView, which creates
 * the vertical container that setData later fills. For each entry, setData inflates a row, binds
 * its checkbox, optional title, content and optional probability picker, then wires a click that
 * flips the selection. Selection and rate changes are written straight back into the
 * ConfigurationContentMsgEntity held by each entry. Selection changes are also passed to the
 * selectedChanged hook for subclasses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.valretor.adt.constant.ReportConstant;
import com.valretor.adt.order.response.ConfigurationContentMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class BaseChildConfigurationItemView extends BaseConfigurationItemView {

    /**
     * Assigned during the superclass constructor through addChildrenView. Because it has no
     * initializer, this class's own field initialization does not reset it afterwards.
     */
    protected LinearLayout mChildLayout;

    public BaseChildConfigurationItemView(Context context) {
        super(context);
    }

    public BaseChildConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseChildConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void switchChanged(View topView, View bottomView, boolean isOpen) {
        super.switchChanged(topView, bottomView, isOpen);
        // When open, the header gets the child-style background; when closed, passing 0 removes
        // any background.
        topView.setBackgroundResource(isOpen ? R.drawable.shape_children_configuration_open_bg : 0);
    }

    @Override
    protected View addChildrenView() {
        // Runs from the superclass constructor before any constructor body of this class, so it
        // can only rely on state already set there, such as mContext.
        mChildLayout = new LinearLayout(mContext);
        mChildLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChildLayout.setLayoutParams(params);
        return mChildLayout;
    }

    /**
     * Rebuilds every row from scratch: existing rows are removed first, so a null or empty list
     * leaves the section empty. Each entry's getT() must be a ConfigurationContentMsgEntity,
     * because the bind and click code cast it to that type.
     */
    public void setData(List<ChildrenConfigurationEntity> list) {
        mChildLayout.removeAllViews();
        if (list == null || list.isEmpty()) return;
        for (ChildrenConfigurationEntity t : list) {
            View childView = createItemView(t);
            if (childView == null) continue;
            mChildLayout.addView(childView);

            bindItemData(childView, t);

            registerItemListener(childView, t);
        }
    }

    /**
     * Empty hook called after each user toggle. It receives the row's flItemBottomContainer, the
     * new selected state, the entity payload and the entry's extra obj; subclasses override it to
     * react.
     */
    protected void selectedChanged(ViewGroup viewGroup, boolean isReport, Object t, Object obj){}

    /**
     * Inflates a fresh item_configuration row with no parent. It hides the title and probability
     * views when the entry does not ask for them, so bindItemData only fills views that are shown.
     */
    private View createItemView(ChildrenConfigurationEntity childrenConfigurationEntity){
        View childView = View.inflate(mContext, R.layout.item_configuration , null);
        childView.findViewById(R.id.tvTitle).setVisibility(childrenConfigurationEntity.isHaveTitle ? View.VISIBLE : View.GONE);
        childView.findViewById(R.id.tvChooseProbability).setVisibility(childrenConfigurationEntity.isHaveProbability ? View.VISIBLE : View.GONE);
        return childView;
    }

    private void bindItemData(View childView, ChildrenConfigurationEntity childrenConfigurationEntity){
        ConfigurationContentMsgEntity t = (ConfigurationContentMsgEntity) childrenConfigurationEntity.getT();
        Boolean selected = t.getSelected();
        ImageView cbSelectedSwitch = (ImageView) childView.findViewById(R.id.cbSelectedSwitch);
        // A null selected flag counts as unselected. The view's selected state, set next, is what
        // the click handler later reads to decide which way to toggle.
        selected = selected == null ? false : selected;
        cbSelectedSwitch.setSelected(selected);
        if (!selected) {
            cbSelectedSwitch.setImageResource(R.mipmap.icon_template_non_selected);
        } else {
            cbSelectedSwitch.setImageResource(R.mipmap.icon_templete_selected);
        }

        if (childrenConfigurationEntity.isHaveTitle) {
            TextView tvTitle = (TextView) childView.findViewById(R.id.tvTitle);
            tvTitle.setText(t.getTitle());
        }

        ExpandableTextView tvContent = (ExpandableTextView) childView.findViewById(R.id.tvMsg);
        // getContent() must be non-null here, since it is trimmed of surrounding whitespace before
        // display.
        tvContent.updateForRecyclerView(t.getContent().trim(), 1000, 0);

        if (childrenConfigurationEntity.isHaveProbability) {
            final TextView tvChooseProbability = (TextView) childView.findViewById(R.id.tvChooseProbability);
            Integer rate = t.getRate();
            // Only a non-negative rate is shown; a null or negative rate leaves the text as
            // inflated.
            if (rate != null && rate >= 0) {
                tvChooseProbability.setText(rate + "");
            }
            // Each row gets its own modal dropdown anchored under the rate text. It is 400dp tall,
            // converted to pixels, and sits 5px lower than the anchor.
            final ListPopupWindow probabilityPop = new ListPopupWindow(mContext);
            probabilityPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            probabilityPop.setHeight(ScreenUtil.dip2px(mContext, 400));
            probabilityPop.setAnchorView(tvChooseProbability);
            probabilityPop.setModal(true);
            probabilityPop.setVerticalOffset(5);
            // The options are the values of ReportConstant.S_RATE turned into strings, in the same
            // order, so a clicked position indexes straight back into S_RATE.
            List<String> rateList = new ArrayList(ReportConstant.S_RATE.length);
            for (int rec : ReportConstant.S_RATE) {
                rateList.add(rec + "");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rateList);
            probabilityPop.setAdapter(adapter);
            tvChooseProbability.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    probabilityPop.show();
                }
            });

            probabilityPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the chosen rate in the entity and shows it in the label; for example,
                    // picking position 2 writes S_RATE[2] to both.
                    t.setRate(ReportConstant.S_RATE[position]);
                    tvChooseProbability.setText(ReportConstant.S_RATE[position] + "");
                    probabilityPop.dismiss();
                }
            });
        }
    }

    /**
     * The toggle treats the switch view's selected flag as the current state. If the row was
     * selected, the entity becomes unselected, the icon changes to the non-selected image and
     * selectedChanged receives false; the reverse happens otherwise.
     */
    private void registerItemListener(final View childView, final ChildrenConfigurationEntity childrenConfigurationEntity){
        final ImageView cbSelectedSwitch = (ImageView) childView.findViewById(R.id.cbSelectedSwitch);
        cbSelectedSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = cbSelectedSwitch.isSelected();
                ConfigurationContentMsgEntity t = (ConfigurationContentMsgEntity) childrenConfigurationEntity.getT();
                t.setSelected(!selected);
                if (selected) {
                    cbSelectedSwitch.setImageResource(R.mipmap.icon_template_non_selected);
                } else {
                    cbSelectedSwitch.setImageResource(R.mipmap.icon_templete_selected);
                }
                cbSelectedSwitch.setSelected(!selected);
                selectedChanged((ViewGroup) childView.findViewById(R.id.flItemBottomContainer), !selected, t, childrenConfigurationEntity.obj);
            }
        });
    }

    /**
     * Wraps one row's payload together with its display flags, and the outer class reads those
     * flags directly as fields. setData receives it as a raw type, so getT() comes back as Object
     * and is cast.
     */
    public static class ChildrenConfigurationEntity<T> {

        private T t;
        private boolean isHaveTitle;
        private boolean isHaveProbability;
        private Object obj;

        public ChildrenConfigurationEntity(T t, boolean isHaveTitle, boolean isHaveProbability) {
            this.t = t;
            this.isHaveTitle = isHaveTitle;
            this.isHaveProbability = isHaveProbability;
        }

        /**
         * obj is an extra value handed unchanged to selectedChanged; the three-argument
         * constructor leaves it null.
         */
        public ChildrenConfigurationEntity(T t, boolean isHaveTitle, boolean isHaveProbability, Object obj) {
            this.t = t;
            this.isHaveTitle = isHaveTitle;
            this.isHaveProbability = isHaveProbability;
            this.obj = obj;
        }

        public T getT() {
            return t;
        }

        public boolean isHaveTitle() {
            return isHaveTitle;
        }

        public boolean isHaveProbability() {
            return isHaveProbability;
        }

        public Object getObj() {
            return obj;
        }
    }
}
