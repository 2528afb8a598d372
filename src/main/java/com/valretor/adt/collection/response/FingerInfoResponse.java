/*
 * Response carrying a list of FingerInfoEntity items plus one HornEntity alongside BaseResponse's
 * fields; both payloads are plain references that setters replace and getters return unchanged.
 */
package com.valretor.adt.collection.response;

import com.valretor.adt.base.response.BaseResponse;

import java.util.List;

public class FingerInfoResponse extends BaseResponse {


    private List<FingerInfoEntity> data;
    private HornEntity horn;

    public List<FingerInfoEntity> getData() {
        return data;
    }

    public void setData(List<FingerInfoEntity> data) {
        this.data = data;
    }

    public HornEntity getHorn() {
        return horn;
    }

    public void setHorn(HornEntity horn) {
        this.horn = horn;
    }
}
