// Stand-in for TakePhoto's TakePhoto interface (library not served): picks a photo from the system
// camera or the gallery and reports it to a TakeResultListener. The host activity forwards its
// lifecycle and onActivityResult calls to it.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /**
     * Opens the system camera; the photo is written to outPutUri (a file:// Uri).
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * Opens the gallery to pick one image.
     */
    void onPickFromGallery();

    /**
     * Restores a pick that was running when the activity was recreated.
     */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /**
     * Must be called from the activity's onActivityResult; turns the camera or gallery answer into
     * a takeSuccess, takeFail or takeCancel call.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
