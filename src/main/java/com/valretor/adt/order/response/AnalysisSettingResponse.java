package com.valretor.adt.order.response;

import com.valretor.adt.base.response.BaseResponse;

/**
 * Description: 报告定制设置响应实体
 */
@SuppressWarnings("ALL")
public class AnalysisSettingResponse extends BaseResponse {
    /**
     * data is null until set; the setting callback reports a null body as empty.
     */
    private AnalysisSettingBody data;

    public AnalysisSettingBody getData() {
        return data;
    }

    public void setData(AnalysisSettingBody data) {
        this.data = data;
    }
}
