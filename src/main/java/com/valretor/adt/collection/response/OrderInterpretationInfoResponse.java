/*
 * Response whose data is a list of OrderInterpretationInfoEntity rows, one set of strings per
 * finger entry, added to BaseResponse's fields.
 */
package com.valretor.adt.collection.response;

import com.valretor.adt.base.response.BaseResponse;

import java.util.List;

public class OrderInterpretationInfoResponse extends BaseResponse {
    private List<OrderInterpretationInfoEntity> data;

    public List<OrderInterpretationInfoEntity> getData() {
        return data;
    }

    public void setData(List<OrderInterpretationInfoEntity> data) {
        this.data = data;
    }
}
