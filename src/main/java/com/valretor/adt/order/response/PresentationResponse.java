/*
 * Wraps one PresentationData as data. Unlike the other response classes here, it does not extend
 * BaseResponse.
 */
package com.valretor.adt.order.response;

/**
 * Description:说明与建议原样式响应实体
 */
@SuppressWarnings("ALL")
public class PresentationResponse {
    private PresentationData data;

    public PresentationData getData() {
        return data;
    }

    public void setData(PresentationData data) {
        this.data = data;
    }
}
