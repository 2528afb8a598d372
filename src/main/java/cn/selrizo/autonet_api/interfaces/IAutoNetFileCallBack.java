package cn.selrizo.autonet_api.interfaces;

import java.io.File;

/**
 * 文件上传/下载回调. Called on the main thread.
 */
public interface IAutoNetFileCallBack extends IAutoNetCallBack {

    /**
     * @param progress percent done, 0..100
     */
    void onPregress(float progress);

    /**
     * Upload: the file has been sent (the reply is still to be parsed).
     * Download: the reply body has been written to this file.
     */
    void onComplete(File file);
}
