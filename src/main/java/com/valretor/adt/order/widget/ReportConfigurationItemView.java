/*
 * A report-configuration row with a collapsible bottom panel. The panel shows finger order, a
 * two-column elf grouping and a dropdown of elfs. Tapping the right side flips the open state,
 * which is kept only in the arrow's selected flag. setData fills the panel and the popup list, and
 * puts a placeholder entry first. From then on every choice goes through selected, whether it
 * comes from the popup, from selectedByElfId or from setData. Changes reach
 * OnReportConfigurationListener, and the views looked up in viewFinished and customizeBottomView
 * must exist before the constructor body and registerListener use them.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.valretor.adt.order.response.AnalysisSettingBody;
import com.valretor.adt.order.response.ElfEntity;
import com.valretor.adt.widget.MineDefaultItemView;

import java.util.ArrayList;
import java.util.List;

public class ReportConfigurationItemView extends MineDefaultItemView {

    private LinearLayout llRightContainer;
    private TextView tvConfigReportDesc;
    private ImageView ivArrow;

    // 上部
    private TextView tvElvenOwnership;
    private FrameLayout mBottomView;
    // 底部
    private TextView tvFamilyName;
    private TextView tvSpiritNum;
    private TextView tvTenFingersSort;
    private TextView tvSpiritCombinationL;
    private TextView tvSpiritCombinationR;
    private TextView tvMainCharacter;
    /**
     * Popup list of elf names; its rows match mElfs index for index because the adapter is built
     * from mElfs in order.
     */
    private ListPopupWindow mListPop;

    /**
     * Elfs from the last setData, with the placeholder at index 0; while null, selected does
     * nothing.
     */
    private List<ElfEntity> mElfs;
    /**
     * Index into mElfs of the current choice, used to highlight that row each time the popup
     * opens.
     */
    private int mSelectedPosition;

    public ReportConfigurationItemView(Context context) {
        this(context, null);
    }

    public ReportConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These calls use ivArrow, mBottomView and tvConfigReportDesc, so those views must already
        // be assigned during super(...). The row starts collapsed with the hint visible, and no
        // listener hears it because none is set yet.
        closeSwitch();
        changeReportConfiguration(false);
    }

    @Override
    protected void viewFinished(View leftItemView, View centerItemView, View rightItemView) {
        super.viewFinished(leftItemView, centerItemView, rightItemView);
        llRightContainer = rightItemView.findViewById(R.id.llRightContainer);
        tvConfigReportDesc = rightItemView.findViewById(R.id.tvConfigReportDesc);
        ivArrow = rightItemView.findViewById(R.id.ivArrow);
        mListPop = new ListPopupWindow(mContext);
        mListPop.setWidth(ListPopupWindow.WRAP_CONTENT);
        mListPop.setHeight(ScreenUtil.dip2px(mContext, 400f));
        // tvElvenOwnership is looked up in customizeBottomView, so the popup gets a real anchor
        // only if that method ran before this one.
        mListPop.setAnchorView(tvElvenOwnership);
        mListPop.setModal(true);
        mListPop.setVerticalOffset(5);
    }

    @Override
    protected void customizeBottomView(FrameLayout group) {
        super.customizeBottomView(group);
        mBottomView = group;
        // Inflated without a parent, so the root's XML layout params are dropped and addView
        // supplies the frame's defaults.
        View bottomView = View.inflate(mContext, R.layout.view_bottom_report_configuration, null);
        group.addView(bottomView);
        tvElvenOwnership = bottomView.findViewById(R.id.tvElvenOwnership);

        tvFamilyName = bottomView.findViewById(R.id.tvFamilyName);
        tvSpiritNum = bottomView.findViewById(R.id.tvSpiritNum);
        tvTenFingersSort = bottomView.findViewById(R.id.tvTenFingersSort);
        tvSpiritCombinationL = bottomView.findViewById(R.id.tvSpiritCombinationL);
        tvSpiritCombinationR = bottomView.findViewById(R.id.tvSpiritCombinationR);
        tvMainCharacter = bottomView.findViewById(R.id.tvMainCharacter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        llRightContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's selected state is the only record of open or closed, so each tap
                // flips it.
                changeReportConfigurationSwitch(!ivArrow.isSelected());
            }
        });
        tvElvenOwnership.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPop.show();
                // Set after show so the list highlights the current choice instead of the first
                // row.
                mListPop.setSelection(mSelectedPosition);
            }
        });
        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mElfs directly because the adapter rows were built from
                // mElfs in the same order.
                selected(position);
            }
        });
    }

    // 修改报告配置右侧提示
    public void changeReportConfiguration(boolean isReport) {
        // INVISIBLE rather than GONE, so the row keeps its width whether or not the hint shows.
        tvConfigReportDesc.setVisibility(isReport ? View.INVISIBLE : View.VISIBLE);
    }

    //isOPen = true
    public void openSwitch() {
        changeReportConfigurationSwitch(true);
    }

    //isOPen = false
    public void closeSwitch() {
        changeReportConfigurationSwitch(false);
    }

    public void changeReportConfigurationSwitch(boolean isOpen) {
        ivArrow.setSelected(isOpen);
        setBottomViewVisibility(isOpen);
        // Fires on every call, even when the open state is unchanged.
        if (mListener != null) {
            mListener.reportConfigurationSwtichChanged(llRightContainer, isOpen);
        }
    }

    public void setData(AnalysisSettingBody entity) {

        String fingerSort = entity.getFingerSort();
        //设置十指顺序
        if (TextUtils.isEmpty(fingerSort)) {
            // A null or empty finger order shows the unknown text.
            fingerSort = "未知";
        }
        tvTenFingersSort.setText(fingerSort);

        // 设置精灵组合
        List<String> elfGroup = entity.getElfGroup();
        StringBuffer spiritCombinationL = new StringBuffer();
        StringBuffer spiritCombinationR = new StringBuffer();

        if (elfGroup != null && !elfGroup.isEmpty()) {
            int size = elfGroup.size();
            for (int i = 0; i < size; i++) {
                String item = elfGroup.get(i);
                // 精灵组合分左右两边  比如电  土   木  左边是电      右边是土   木
                if (i < size / 2) {
                    spiritCombinationL.append(item);
                    if (i < size / 2 - 1) {
                        spiritCombinationL.append("\n");
                    }
                } else {
                    spiritCombinationR.append(item);
                    if (i < size - 1) {
                        spiritCombinationR.append("\n");
                    }
                }
            }
        } else {
            // A null or empty group fills both columns with the error text.
            spiritCombinationL.append("数据错误");
            spiritCombinationR.append("数据错误");
        }

        tvSpiritCombinationL.setText(spiritCombinationL.toString());
        tvSpiritCombinationR.setText(spiritCombinationR.toString());

        mElfs = entity.getElfs();
        if (mElfs != null) {
            // 添加一个默认精灵 以"  请选择  "
            mElfs.add(0, new ElfEntity(-1, -1, "", "请选择"));
            List<String> items = new ArrayList<>(mElfs.size() + 1);
            for (ElfEntity elfEntity : mElfs) {
                items.add(elfEntity.getValue());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, items);
            mListPop.setAdapter(adapter);

            // Starts on the placeholder, which clears the detail fields and fires spiritChanged
            // only.
            selected(0);
        }
    }

    public void selectedByElfId(int elfId) {
        // An unknown or negative id gives -1, which selected ignores, so the current choice stays.
        int position = getPositionByElfId(elfId);
        selected(position);
    }

    public void selected(int position) {
        if (mElfs != null && !mElfs.isEmpty()) {
            int size = mElfs.size();
            // Out-of-range positions, including -1, return before the UI or the listener is
            // touched.
            if (position < 0 || position >= size) {
                return;
            }
            mSelectedPosition = position;
            mListPop.setSelection(mSelectedPosition);

            ElfEntity elfEntity = mElfs.get(mSelectedPosition);
            Integer id = elfEntity.getId();
            String value = elfEntity.getValue();
            tvElvenOwnership.setText(value);

            // Details are cleared first so the placeholder, or any entry with a negative id,
            // leaves them blank.
            tvFamilyName.setText("");
            tvSpiritNum.setText("");
            tvMainCharacter.setText("");
            if (mListener != null) {
                // spiritChanged fires for every accepted position, always before
                // effectiveSpiritChanged.
                mListener.spiritChanged(elfEntity);
            }
            // 仅有效精灵 (id >= 0) 才显示详细信息
            if (id >= 0) {
                String family = elfEntity.getFamily();
                if (TextUtils.isEmpty(family)) {
                    family = "";
                }
                tvFamilyName.setText(family);
                Integer count = elfEntity.getCount();
                // A null count shows as 0.
                if (count == null) {
                    count = 0;
                }
                tvSpiritNum.setText(count + "");
                tvMainCharacter.setText(value);
                if (mListener != null) {
                    mListener.effectiveSpiritChanged(elfEntity);
                }
            }
            // Dismissed after every accepted selection, including the ones made in code by setData
            // and selectedByElfId.
            mListPop.dismiss();
        }
    }

    private int getPositionByElfId(int elfId) {
        // Negative ids are never searched, so the placeholder cannot be found by id; when ids
        // repeat, the first index wins.
        if (elfId >= 0 && mElfs != null && !mElfs.isEmpty()) {
            int size = mElfs.size();
            for (int i = 0; i < size; i++) {
                if (elfId == mElfs.get(i).getId()) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    private void setBottomViewVisibility(boolean show) {
        // GONE rather than INVISIBLE so the collapsed row takes no space.
        mBottomView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private OnReportConfigurationListener mListener;

    public void setListener(OnReportConfigurationListener listener) {
        mListener = listener;
    }

    /**
     * spiritChanged covers any choice including the placeholder, and effectiveSpiritChanged only
     * ids of 0 or more. The switch callback passes the right container and the new open state.
     */
    public interface OnReportConfigurationListener {

        void spiritChanged(ElfEntity elfEntity);

        void effectiveSpiritChanged(ElfEntity elfEntity);

        void reportConfigurationSwtichChanged(View itemView, boolean isSelected);
    }
}
