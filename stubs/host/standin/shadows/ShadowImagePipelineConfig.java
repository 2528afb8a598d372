package standin.shadows;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Fresco's native memory chunks (libimagepipeline.so cannot load on the JVM, and
 * fetches would never finish): images are pooled in Java-heap buffer chunks instead.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {
    @Implementation
    public int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
