/*
 * Pairs a finger flag with an image value; ImageUploadUtil fills imageUrl from the uploaded file's
 * getFile_md5 result, not from a URL.
 */
package com.valretor.adt.collection.response;

public class FingerInfoEntity {

    private String finger;
    private String imageUrl;

    public String getFinger() {
        return finger;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
