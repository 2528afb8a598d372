/*
 * Adds one PushCollectionTargetInfoEntity payload to BaseResponse's fields; data has package
 * access, unlike the private fields of the sibling responses.
 */
package com.valretor.adt.collection.response;

import com.valretor.adt.base.response.BaseResponse;

public class PushCollectionTargetInfoResponse extends BaseResponse {
    PushCollectionTargetInfoEntity data;

    public PushCollectionTargetInfoEntity getData() {
        return data;
    }

    public void setData(PushCollectionTargetInfoEntity data) {
        this.data = data;
    }
}
