// Stand-in for youth Banner 1.x's ImageLoader (library not served): the app supplies the image
// view of each banner page and loads the page's image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Loads path (whatever the caller passed to the banner) into imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * View of one page; a plain ImageView unless overridden.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
