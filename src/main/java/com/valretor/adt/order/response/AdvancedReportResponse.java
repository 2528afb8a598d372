package com.valretor.adt.order.response;

import com.valretor.adt.base.response.BaseResponse;

/**
 * Description: 高级报告响应实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportResponse extends BaseResponse {
    /**
     * data is null until set; the report callbacks treat a null body as empty.
     */
    private AdvancedReportData data;

    public AdvancedReportData getData() {
        return data;
    }

    public void setData(AdvancedReportData data) {
        this.data = data;
    }
}
