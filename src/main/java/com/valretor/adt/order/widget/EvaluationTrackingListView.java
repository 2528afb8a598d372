/*
 * Renders order progress nodes as a vertical list, one inflated row per node. bindData first hides
 * every optional row, then uses the node type to decide which rows to show, which label the time
 * row gets and which colour the left flag gets. Last, it fills time, elapsed time, address, person
 * details and phone for every node, with placeholder fallbacks for empty values. Rows hidden for a
 * node type are still filled but stay invisible.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.order.response.OrderNodeEntity;

public class EvaluationTrackingListView extends BaseVerticalSimpleListView<OrderNodeEntity> {

    public EvaluationTrackingListView(Context context) {
        super(context);
    }

    public EvaluationTrackingListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluationTrackingListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(OrderNodeEntity data, int position) {
        // Inflated without a parent, so the XML root's layout params are not applied here.
        return View.inflate(mContext, R.layout.item_evaluation_tracking, null);
    }

    @Override
    protected void bindData(View view, OrderNodeEntity data, int position) {
        super.bindData(view, data, position);
        FrameLayout flContainer = view.findViewById(R.id.flContainer);
        TextView tvName = view.findViewById(R.id.tvName);
        DefaultItemView viewTime = view.findViewById(R.id.viewTime);
        TextView tvTitleTime = view.findViewById(R.id.tvTitleTime);
        DefaultItemView viewAddress = view.findViewById(R.id.viewAddress);
        DefaultItemView viewQualificationTeacherInfo = view.findViewById(R.id.viewQualificationTeacherInfo);
        DefaultItemView viewQualificationTeacherPhone = view.findViewById(R.id.viewQualificationTeacherPhone);
        DefaultItemView viewMsg = view.findViewById(R.id.viewMsg);
        TextView tvMsg = view.findViewById(R.id.tvMsg);

        // Every optional row starts hidden because each branch below only turns on the rows it
        // needs. A node type that matches no branch, such as 11, shows only name, time and elapsed
        // time.
        viewAddress.setVisibility(View.GONE);
        viewQualificationTeacherInfo.setVisibility(View.GONE);
        viewQualificationTeacherPhone.setVisibility(View.GONE);
        viewMsg.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);

        String nodeName = data.getNodeName();
        // Both null and empty names show the placeholder text, because TextUtils.isEmpty treats
        // them alike.
        if (TextUtils.isEmpty(nodeName)) {
            nodeName = "未知";
        }
        tvName.setText(nodeName);
        Integer nodeType = data.getNodeType();
        // Types 10 and 30 show address, person, phone and a remark row. Types 13, 22 and 32 show
        // the same rows without the remark. Types 33 and 40 show only the message row. Each branch
        // sets its own time label and flag colour.
        if (10 == nodeType) {
            // 采集预约时间
            viewAddress.setVisibility(View.VISIBLE);
            viewQualificationTeacherInfo.setVisibility(View.VISIBLE);
            viewQualificationTeacherPhone.setVisibility(View.VISIBLE);
            viewTime.setDefaultLeftText("采集预约时间:");
            flContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_node_appointment_collection_left_flag_bg));
            viewMsg.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
            String remark = data.getRemark();
            viewMsg.setDefaultLeftText("备注：");
            // An empty remark on the appointment nodes gets a placeholder, while types 33 and 40
            // below fall back to an empty string instead.
            if (TextUtils.isEmpty(remark)) {
                remark = "无";
            }
            tvMsg.setText(remark);
        } else if (13 == nodeType) {
            // 采集完成时间
            viewAddress.setVisibility(View.VISIBLE);
            viewQualificationTeacherInfo.setVisibility(View.VISIBLE);
            viewQualificationTeacherPhone.setVisibility(View.VISIBLE);
            viewTime.setDefaultLeftText("采集完成时间:");
            flContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_node_complete_collection_left_flag_bg));
        } else if (22 == nodeType) {
            // 判读完成时间
            viewAddress.setVisibility(View.VISIBLE);
            viewQualificationTeacherInfo.setVisibility(View.VISIBLE);
            viewQualificationTeacherPhone.setVisibility(View.VISIBLE);
            viewTime.setDefaultLeftText("判读完成时间:");
            flContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_node_complete_interpretation_left_flag_bg));
        } else if (30 == nodeType) {
            // 分析预约时间
            viewAddress.setVisibility(View.VISIBLE);
            viewQualificationTeacherInfo.setVisibility(View.VISIBLE);
            viewQualificationTeacherPhone.setVisibility(View.VISIBLE);
            viewTime.setDefaultLeftText("分析预约时间:");
            flContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_node_appointment_analysis_left_flag_bg));
            viewMsg.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
            String remark = data.getRemark();
            viewMsg.setDefaultLeftText("备注：");
            if (TextUtils.isEmpty(remark)) {
                remark = "无";
            }
            tvMsg.setText(remark);
        } else if (32 == nodeType) {
            // 分析完成时间
            viewAddress.setVisibility(View.VISIBLE);
            viewQualificationTeacherInfo.setVisibility(View.VISIBLE);
            viewQualificationTeacherPhone.setVisibility(View.VISIBLE);
            viewTime.setDefaultLeftText("分析完成时间:");
            flContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_node_complete_analysis_left_flag_bg));
        }else if (33 == nodeType) {
            // 提交附言分析
            viewMsg.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
            viewMsg.setDefaultLeftText("附言内容");
            viewTime.setDefaultLeftText("提交完成时间:");
            String analysisRemark = data.getAnalysisRemark();
            if (TextUtils.isEmpty(analysisRemark)) {
                analysisRemark = "";
            }
            tvMsg.setText(analysisRemark);
            flContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_node_complete_postscript_analysis_left_flag_bg));
        }else if (40 == nodeType) {
            // 已完成评论
            viewMsg.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
            viewMsg.setDefaultLeftText("评论内容");
             viewTime.setDefaultLeftText("提交完成时间:");
            String commentContent = data.getCommentContent();
            if (TextUtils.isEmpty(commentContent)) {
                commentContent = "";
            }
            tvMsg.setText(commentContent);
            flContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_node_complete_comment_left_flag_bg));
        }

        // Update time wins over the plain time. When both are null or empty, for example a null
        // update time and an empty time, the zero timestamp text is shown instead.
        String time = data.getUpdateTime();
        if (TextUtils.isEmpty(time)) {
            time = data.getTime();
        }
        if (TextUtils.isEmpty(time)) {
            time = "0000-00-00 00:00:00";
        }
        viewTime.setDefaultCenterText(time);
        // Elapsed time goes into the title time view, not into the time row, and falls back to a
        // zero duration.
        String useTime = data.getUseTime();
        if (TextUtils.isEmpty(useTime)) {
            useTime = "00:00:00";
        }
        tvTitleTime.setText(useTime);

        // Uses the same two-step fallback as the time: update address, then address, then the
        // placeholder.
        String address = data.getUpdateAddress();
        if (TextUtils.isEmpty(address)) {
            address = data.getAddress();
        }
        if (TextUtils.isEmpty(address)) {
            address = "未知";
        }
        viewAddress.setDefaultCenterText(address);
        String name = data.getName();
        String occupationType = data.getOccupationType();
        String occupationCompany = data.getOccupationCompany();
        StringBuilder builder = new StringBuilder();
        // Joined with two spaces between parts, and StringBuilder writes a null part as the text
        // null.
        builder.append(name).append("  ").append(occupationType).append("  ").append(occupationCompany);
        viewQualificationTeacherInfo.setDefaultCenterText(builder.toString());
        // A missing phone shows the placeholder text so the row never appears blank.
        String phone = data.getPhone();
        if (TextUtils.isEmpty(phone)) {
            phone = "未知";
        }
        viewQualificationTeacherPhone.setDefaultCenterText(phone);
    }
}
