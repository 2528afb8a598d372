/*
 * Response wrapper that adds one FingerImgEntity payload, read by ImageUploadUtil after an upload,
 * to BaseResponse's fields.
 */
package com.valretor.adt.collection.response;

import com.valretor.adt.base.response.BaseResponse;

public class FingerImgResponse extends BaseResponse {

    private FingerImgEntity data;

    public FingerImgEntity getData() {
        return data;
    }

    public void setData(FingerImgEntity data) {
        this.data = data;
    }

}
