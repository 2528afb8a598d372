/*
 * Wraps a UsbScanController: checkStatus turns a nonzero connect() result into -2 and zero into 0,
 * getHandle returns its device number, and release always reports 0.
 */
package com.dalsarix.bio;

import android.content.Context;
import android.os.Handler;

public final class DeviceManager {

    private UsbScanController device;

    public DeviceManager(Context ctx, Handler hand) {
        device = new UsbScanController(ctx, hand);
    }

    public final int checkStatus() {
        if (0 != device.connect()) {
            return -2;
        }
        return 0;
    }

    public final int getHandle() {
        return device.getDeviceNumber();
    }

    public final int release() {
        device.release();
        return 0;
    }
}
