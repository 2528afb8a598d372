// Backend stand-in: a small PNG encoder and the synthetic pictures the stand-in serves (fingerprints of
// seeded orders, certificate photos, elf covers).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Writes 8-bit greyscale or RGB PNG files (IHDR, one zlib IDAT, IEND) and draws the stand-in's pictures.
 */
final class Png {

    private Png() {
    }

    /** Encodes width*height grey samples (0..255). */
    static byte[] grey(int width, int height, int[] samples) {
        byte[] raw = new byte[(width + 1) * height];
        for (int y = 0; y < height; y++) {
            raw[y * (width + 1)] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[y * (width + 1) + 1 + x] = (byte) clamp(samples[y * width + x]);
            }
        }
        return encode(width, height, 0, raw);
    }

    /** Encodes width*height RGB pixels packed as 0xRRGGBB. */
    static byte[] rgb(int width, int height, int[] pixels) {
        byte[] raw = new byte[(width * 3 + 1) * height];
        for (int y = 0; y < height; y++) {
            int row = y * (width * 3 + 1);
            raw[row] = 0;
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                raw[row + 1 + x * 3] = (byte) (p >> 16);
                raw[row + 2 + x * 3] = (byte) (p >> 8);
                raw[row + 3 + x * 3] = (byte) p;
            }
        }
        return encode(width, height, 2, raw);
    }

    private static byte[] encode(int width, int height, int colourType, byte[] raw) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(width);
            d.writeInt(height);
            d.writeByte(8);          // bit depth
            d.writeByte(colourType); // 0 grey, 2 RGB
            d.writeByte(0);          // deflate
            d.writeByte(0);          // adaptive filtering
            d.writeByte(0);          // no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                int n = deflater.deflate(buf);
                z.write(buf, 0, n);
            }
            deflater.end();
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /**
     * A synthetic fingerprint: grey ridges in an oval, shaped by the pattern kind (W whorl rings,
     * L loop, A arch, anything else a broken pattern) and varied by the finger and the seed text.
     */
    static byte[] fingerprint(String kind, String finger, String seed) {
        int w = 160;
        int h = 200;
        int[] s = new int[w * h];
        int hash = (seed + finger).hashCode();
        double phase = (hash & 0xff) / 40.0;
        double spacing = 0.95 + ((hash >> 8) & 0x1f) / 300.0;
        double cx = w / 2.0 + ((hash >> 13) % 9);
        double cy = h / 2.0 + ((hash >> 17) % 13);
        boolean mirrored = finger != null && finger.startsWith("R");
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double ex = (x - w / 2.0) / (w / 2.0 - 4);
                double ey = (y - h / 2.0) / (h / 2.0 - 4);
                if (ex * ex + ey * ey > 1.0) {
                    s[y * w + x] = 255;
                    continue;
                }
                double dx = (mirrored ? cx - x : x - cx);
                double dy = y - cy;
                double t;
                if ("W".equals(kind)) {
                    t = Math.sqrt(dx * dx + dy * dy * 0.8) + 6 * Math.sin(Math.atan2(dy, dx) * 1.0);
                } else if ("L".equals(kind)) {
                    double sx = dx + 10;
                    t = dy < 0 ? Math.sqrt(sx * sx + dy * dy) : Math.abs(sx) + dy * 0.15;
                } else if ("A".equals(kind)) {
                    t = y + 18 * Math.exp(-(dx * dx) / 900.0);
                } else {
                    t = Math.sqrt(dx * dx + dy * dy) + 10 * Math.sin(x / 9.0) * Math.cos(y / 11.0);
                }
                double v = Math.sin(t * spacing + phase);
                s[y * w + x] = (int) (150 + 95 * v);
            }
        }
        return grey(w, h, s);
    }

    /** A plain card picture (certificate or bank card stand-in photo), tinted by the seed text. */
    static byte[] card(String seed) {
        int w = 240;
        int h = 150;
        int hash = seed.hashCode();
        int base = 0xC0C8D0 ^ (hash & 0x1F1F1F);
        int[] p = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = base;
                boolean border = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                boolean photo = x > 20 && x < 80 && y > 30 && y < 110;
                boolean line = x > 100 && x < 220 && (y % 22) > 14 && y > 30 && y < 120;
                if (border) {
                    c = 0x404850;
                } else if (photo) {
                    c = 0x8090A0;
                } else if (line) {
                    c = 0x505860;
                }
                p[y * w + x] = c;
            }
        }
        return rgb(w, h, p);
    }

    /** A cover picture: a diagonal two-colour gradient chosen by the seed text. */
    static byte[] cover(String seed) {
        int w = 320;
        int h = 200;
        int hash = seed.hashCode();
        int a = 0x305080 ^ (hash & 0x3F3F3F);
        int b = 0xF0C060 ^ ((hash >> 6) & 0x3F3F3F);
        int[] p = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double t = (x + y) / (double) (w + h);
                int r = (int) (((a >> 16) & 0xff) * (1 - t) + ((b >> 16) & 0xff) * t);
                int g = (int) (((a >> 8) & 0xff) * (1 - t) + ((b >> 8) & 0xff) * t);
                int bl = (int) ((a & 0xff) * (1 - t) + (b & 0xff) * t);
                double dx = x - w / 2.0;
                double dy = y - h / 2.0;
                if (dx * dx + dy * dy < 45 * 45) {
                    r = 255 - r / 3;
                    g = 255 - g / 3;
                    bl = 255 - bl / 3;
                }
                p[y * w + x] = (r << 16) | (g << 8) | bl;
            }
        }
        return rgb(w, h, p);
    }
}
