/*
 * Turns the reply to a USB permission request into status 17 on the owning UsbScanController.
 * connect registers this receiver for the action named in its PendingIntent before it asks for
 * permission.
 */
package com.dalsarix.bio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.util.Log;

final class UsbPermissionReceiver extends BroadcastReceiver
{
    private UsbScanController scanner;
    
    UsbPermissionReceiver(UsbScanController scanner)
    {
        super();
        this.scanner = scanner;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Log.i("LiveScan", "mUsbReceiver");
        if (intent.getAction().equals("com.android.example.USB_PERMISSION"))
        {
            boolean rv = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
            // A denied request posts nothing, so the scanner hears only grants.
            if (rv)
            {
                scanner.notifyStatus(17);
            }
        }
    }
}
