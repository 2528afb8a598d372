package standin.shadows;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.Bitmaps;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Fresco's native bitmap copy (libimagepipeline.so cannot load on the JVM), which
 * every postprocessed image goes through: the rows of pixels are copied in Java instead.
 */
@Implements(Bitmaps.class)
public class ShadowFrescoBitmaps {
    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected static void nativeCopyBitmap(Bitmap dest, int destStride, Bitmap src, int srcStride, int rows) {
        ByteBuffer pixels = ByteBuffer.allocate(srcStride * rows);
        src.copyPixelsToBuffer(pixels);
        pixels.rewind();
        dest.copyPixelsFromBuffer(pixels);
    }
}
