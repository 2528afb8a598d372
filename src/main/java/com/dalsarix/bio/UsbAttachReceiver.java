/*
 * Forwards USB attach and detach broadcasts to the owning UsbScanController as status codes 18 and
 * 19, which it posts to its Handler. UsbScanController registers this receiver for both actions
 * when it is constructed.
 */
package com.dalsarix.bio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.util.Log;

final class UsbAttachReceiver extends BroadcastReceiver
{
    private UsbScanController scanner;
    
    UsbAttachReceiver(UsbScanController scanner)
    {
        super();
        this.scanner = scanner;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Log.i("LiveScan", "mUsbAttachedReceiver");
        String action = intent.getAction();
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action))
        {
            scanner.notifyStatus(18);
        }
        else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action))
        {
            scanner.notifyStatus(19);
        }
    }
}
