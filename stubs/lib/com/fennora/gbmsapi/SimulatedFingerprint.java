// Part of the GBMSAPI stand-in (vendor driver not available): draws the frames of the simulated
// scanner. Not a vendor class.
package com.fennora.gbmsapi;

import java.util.Random;

/**
 * A synthetic fingertip for one acquisition: grey ridges (dark) on a white sensor. The ridge
 * pattern (whorl, left loop, right loop or arch), the core position, the ridge spacing, the
 * rotation and the outline of the finger all follow from the seed, so each acquisition shows a
 * different finger. frame() draws it at a given contact: a finger being pressed down touches a
 * small area first, which grows to the full print.
 */
class SimulatedFingerprint {
    private static final int WHORL = 0;
    private static final int LEFT_LOOP = 1;
    private static final int RIGHT_LOOP = 2;
    private static final int ARCH = 3;

    private final int width;
    private final int height;
    /**
     * Per pixel: 1 on a ridge line, 0 in a valley, with a little sensor noise.
     */
    private final float[] ridge;
    /**
     * Per pixel: squared elliptic distance from the centre of the finger; below 1 is inside.
     */
    private final float[] outline;

    SimulatedFingerprint(int width, int height, long seed) {
        this.width = width;
        this.height = height;
        ridge = new float[width * height];
        outline = new float[width * height];

        Random random = new Random(seed);
        int pattern = (int) (Math.abs(seed) % 4);
        double coreX = width * 0.5 + (random.nextDouble() - 0.5) * width * 0.15;
        double coreY = height * 0.45 + (random.nextDouble() - 0.5) * height * 0.12;
        double period = 8.0 + random.nextDouble() * 3.0;
        double angle = Math.toRadians((random.nextDouble() - 0.5) * 30.0);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // a whorl winds once or twice, an arch bows up by archHeight over archWidth
        int turns = 1 + random.nextInt(2);
        double archHeight = 25.0 + random.nextDouble() * 25.0;
        double archWidth = 60.0 + random.nextDouble() * 40.0;
        double warp = 2.0 + random.nextDouble() * 3.0;
        double warpPhase = random.nextDouble() * 2 * Math.PI;

        double fingerX = width * 0.5 + (random.nextDouble() - 0.5) * 20.0;
        double fingerY = height * 0.52;
        double radiusX = width * (0.36 + random.nextDouble() * 0.06);
        double radiusY = height * (0.40 + random.nextDouble() * 0.06);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                double ex = (x - fingerX) / radiusX;
                double ey = (y - fingerY) / radiusY;
                outline[i] = (float) (ex * ex + ey * ey);

                // ridge coordinates: rotated about the core, then bent slightly so the lines
                // are not perfectly regular
                double dx = x - coreX;
                double dy = y - coreY;
                double u = dx * cos + dy * sin;
                double v = -dx * sin + dy * cos;
                u += warp * Math.sin(v / 30.0 + warpPhase);
                v += warp * Math.cos(u / 35.0 + warpPhase);

                double distance;
                if (pattern == WHORL) {
                    // rings around the core that wind into a spiral
                    distance = Math.sqrt(u * u + v * v) + turns * period * Math.atan2(v, u) / (2 * Math.PI);
                } else if (pattern == ARCH) {
                    // lines across the finger, bowed up over the core
                    distance = v + archHeight * Math.exp(-u * u / (2 * archWidth * archWidth));
                } else {
                    // arcs around the core above it, both legs running down one side below it
                    double shear = pattern == LEFT_LOOP ? -0.6 : 0.6;
                    if (v < 0) {
                        distance = Math.sqrt(u * u + v * v);
                    } else {
                        // the slant sets in gradually below the core
                        distance = Math.abs(u + shear * v * v / (v + 60.0));
                    }
                }
                double line = 0.5 + 0.5 * Math.cos(2 * Math.PI * distance / period);
                ridge[i] = (float) (line + (random.nextDouble() - 0.5) * 0.15);
            }
        }
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    /**
     * One frame at the given contact, from just touching (near 0) to fully pressed (1). White
     * (255) outside the touching area; ridges darken and the area grows as the contact rises.
     */
    byte[] frame(double contact) {
        byte[] frame = new byte[width * height];
        double scale = 0.35 + 0.65 * contact;
        double limit = scale * scale;
        double contrast = 120.0 + 100.0 * contact;
        for (int i = 0; i < frame.length; i++) {
            double inside = outline[i] / limit;
            int grey = 255;
            if (inside < 1.0) {
                // the edge of the touching area fades out
                double edge = inside < 0.8 ? 1.0 : (1.0 - inside) / 0.2;
                grey = (int) Math.round(245.0 - contrast * edge * ridge[i]);
                grey = Math.max(0, Math.min(255, grey));
            }
            frame[i] = (byte) grey;
        }
        return frame;
    }
}
