package com.valretor.adt.collection.response;

/**
 * Upload result: file_md5 is the server's name for the uploaded image and is sent back as the
 * image value. Gson matches the underscore key by name.
 */
public class FingerImgEntity {
    private String file_md5;

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }
}
