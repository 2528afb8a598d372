package standin.shadows;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the device's media player on a raw sound of the app: Robolectric's player only
 * plays sources it was told about, so MediaPlayer.create(context, R.raw.x) would return null. This
 * tells it about the raw resource, with the length read from its WAV header, and then creates the
 * player as Robolectric does (it goes through the states and completes after that length).
 */
@Implements(MediaPlayer.class)
public class ShadowRawMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    protected static MediaPlayer create(Context context, int resid) {
        DataSource source = DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + resid);
        if (getMediaInfo(source) == null) {
            addMediaInfo(source, new MediaInfo(wavDurationMs(context, resid), 0));
        }
        return ShadowMediaPlayer.create(context, resid);
    }

    /**
     * Data size / byte rate of a plain 44-byte-header WAV; 0 when the header can't be read.
     */
    private static int wavDurationMs(Context context, int resid) {
        byte[] header = new byte[44];
        try (InputStream in = context.getResources().openRawResource(resid)) {
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    return 0;
                }
                read += n;
            }
        } catch (IOException e) {
            return 0;
        }
        long byteRate = littleEndianInt(header, 28);
        long dataSize = littleEndianInt(header, 40);
        return byteRate <= 0 ? 0 : (int) (dataSize * 1000 / byteRate);
    }

    private static long littleEndianInt(byte[] b, int offset) {
        return (b[offset] & 0xFFL) | (b[offset + 1] & 0xFFL) << 8 | (b[offset + 2] & 0xFFL) << 16 | (b[offset + 3] & 0xFFL) << 24;
    }
}
