/*
 * Finds a USB device with a fixed vendor and product ID, gets permission for it, claims a matching
 * interface and exposes the connection's file descriptor. It reports status codes to a
 * caller-supplied Handler throughout. Construction registers UsbAttachReceiver for attach and
 * detach broadcasts, and connect registers UsbPermissionReceiver on the first matching device;
 * both receivers report through notifyStatus. connect returns -4 while permission is pending and
 * the grant arrives later as status 17, so connect must run again to open the device. release
 * unregisters both receivers and gives up the interface and the connection.
 */
package com.dalsarix.bio;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

public final class UsbScanController
{
    private Context mContext;

    private UsbManager mUsbManager;
    private Handler mHandler;
    /**
     * Set only when connect claims the interface; release uses it to tell whether there is
     * anything to close.
     */
    private UsbDeviceConnection mUsbDeviceConnection;
    private UsbInterface mUsbInterface;
    
    /**
     * Guard flags, so each receiver is registered at most once and unregistered only while
     * registered; unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean mUsbReceiverRegistered = false;
    private boolean mUsbAttachedReceiverRegistered = false;
    private int mVendorId = 0;
    private int mProductId = 0;
    /**
     * File descriptor of the open connection, -1 until a connect call succeeds.
     */
    private int mDeviceNumber = -1;
    private BroadcastReceiver mUsbReceiver = new UsbPermissionReceiver(this);
    private BroadcastReceiver mUsbAttachedReceiver = new UsbAttachReceiver(this);
    
    public UsbScanController(Context context, Handler handler)
    {
        int mode = UsbTransferMode.defaultMode;
        mContext = context;
        mHandler = handler;
        // connect opens only a device whose IDs equal these two values.
        mVendorId = 0x18d1;
        mProductId = 0xd002;
        
        // Attach and detach reporting starts here, at construction, before any connect call.
        initBroadcastReceiver();
    }
    
    private void initBroadcastReceiver()
    {
        Log.i("LiveScan", "initBroadcastReceiver1");
        if (!mUsbAttachedReceiverRegistered )
        {
            IntentFilter intentFilterin = new IntentFilter( "android.hardware.usb.action.USB_DEVICE_ATTACHED" );
            IntentFilter intentFilterout = new IntentFilter( "android.hardware.usb.action.USB_DEVICE_DETACHED" );
            mContext.registerReceiver(mUsbAttachedReceiver, intentFilterin);
            // The same receiver is registered under two filters; the single unregisterReceiver in
            // deinitBroadcastReceiver removes both.
            mContext.registerReceiver(mUsbAttachedReceiver, intentFilterout);
            mUsbAttachedReceiverRegistered = true;
       }
    }
    
    private void deinitBroadcastReceiver()
    {
        if ( mUsbAttachedReceiverRegistered )
        {
            Log.i("LiveScan", "deinitBroadcastReceiver");
            mUsbAttachedReceiverRegistered = false;
            mContext.unregisterReceiver(mUsbAttachedReceiver);
        }
    }
    
    /**
     * Returns the first interface, in device order, that is class 8 with subclass 6 and protocol
     * 80, or class 3 with subclass 0 and protocol 0. It returns null if none matches, and connect
     * then moves on to the next device.
     */
    private static UsbInterface findInterface(UsbDevice device) {
        int count = device.getInterfaceCount();
        int lastClass = -1;
        int lastSubclass = -1;
        int lastProtocol = -1;
        UsbInterface mUsbInterface = null;
        
        for (int i = 0; i < count; i++) {
            UsbInterface intf = device.getInterface(i);
            lastClass = intf.getInterfaceClass();
            lastSubclass = intf.getInterfaceSubclass();
            lastProtocol = intf.getInterfaceProtocol();

            if ((lastClass == 8/*UsbConstants.USB_CLASS_MASS_STORAGE*/) && (lastSubclass == 6) && (lastProtocol == 80)) {

                mUsbInterface = intf;
                int mode = UsbTransferMode.bulkMode;
                break;
            }
            
            if ((lastClass == 3/*UsbConstants.USB_CLASS_HID*/) && (lastSubclass == 0) && (lastProtocol == 0)) {

                mUsbInterface = intf;
                int mode = UsbTransferMode.hidMode;
                break;
            }
        }
        return mUsbInterface;
    }
    
    /**
     * Sorts endpoints by direction only, so any endpoint that is not OUT counts as IN, whatever
     * its transfer type.
     */
    private static void checkEndpoints(UsbInterface intf) {
        int count = intf.getEndpointCount();
        UsbEndpoint epBulkOut = null;
        UsbEndpoint epBulkIn = null;
        
        // keeps the last OUT and the last IN endpoint
        for (int i = 0; i < count; i++ ){
            UsbEndpoint ep = intf.getEndpoint(i);
            if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                epBulkOut = ep;
            } else {
                epBulkIn = ep;
            }
        }
        
        if( epBulkIn != null && epBulkOut != null )
        {
            int max_packet_size = epBulkOut.getMaxPacketSize();
        }
    }
    
    public final int connect()
    {
        // -1 means the USB service is unavailable.
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        if (mUsbManager == null) {
            Log.i("LiveScan", "getSystemService exception");
            return -1;
        } else {
          Log.i("LiveScan", "getDeviceList");
          HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();//get all built connect device
          // An empty or missing list falls through to the -2 return below.
          if( deviceList != null && deviceList.size() != 0 )
          {
              UsbDevice deviceI;
              Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
              PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
              UsbDeviceConnection usbDeviceConnection;
              while (deviceIterator.hasNext()) {
                  deviceI = deviceIterator.next();
                  Log.i("LiveScan", "getVendorId:" + deviceI.getVendorId() );
                  Log.i("LiveScan", "getProductId:" + deviceI.getProductId());

                  // Devices with other IDs are only logged.
                  if (deviceI.getVendorId() == mVendorId && deviceI.getProductId() == mProductId) {
                      // Registered before requestPermission so the reply broadcast has a receiver;
                      // it stays registered until release.
                      if (!mUsbReceiverRegistered) {
                          IntentFilter usbFilter = new IntentFilter("com.android.example.USB_PERMISSION");
                          mContext.registerReceiver(mUsbReceiver, usbFilter);
                          mUsbReceiverRegistered = true;
                      }

                      // requestPermission is asynchronous, so -4 means a permission request is
                      // pending and nothing was opened.
                      if(!mUsbManager.hasPermission(deviceI)) {
                          mUsbManager.requestPermission(deviceI, mPermissionIntent);
                          Log.i("LiveScan", "requestPermission");
                          return -4;
                      }

                      mUsbInterface = UsbScanController.findInterface(deviceI);
                      // A matching device without a suitable interface is skipped, and the loop
                      // ends in -2 if no other device qualifies.
                      if (mUsbInterface != null)
                      {
                    	  UsbDevice device=deviceI;
                          UsbInterface intf = mUsbInterface;
                          Boolean rv = false;
                          if (device != null && intf != null) {
                        	  usbDeviceConnection = mUsbManager.openDevice(device);
                              if (usbDeviceConnection != null) {
                                  // force=true lets the claim detach a kernel driver bound to the
                                  // interface. On failure the connection is closed so it does not
                                  // stay open unclaimed.
                                  if (usbDeviceConnection.claimInterface(intf, true)) {
                                	  mUsbDeviceConnection = usbDeviceConnection;
                                      rv = true; 
                                  } else {
                                      usbDeviceConnection.close();
                                      rv = false;
                                  }
                              }
                          }

                          if( rv )
                          {
                              UsbScanController.checkEndpoints(mUsbInterface);
                              Log.i("LiveScan", "setUsbInterface succ");
                              mDeviceNumber = mUsbDeviceConnection.getFileDescriptor();
                              return 0;
                          }
                          else
                          {
                              Log.i("LiveScan", "setUsbInterface exception");
                              // -3 covers both a null result from openDevice and a refused claim.
                              return -3;
                          }
                      }
                  }
              }
          }
          Log.i("LiveScan", "getDeviceList error");
          return -2;
        }
    }
    
    public final int getDeviceNumber() {
        return mDeviceNumber;
    }
    
    /**
     * The two receivers call this with their codes; it posts message 8213 with the code in arg1,
     * and drops the code when there is no Handler.
     */
    public final void notifyStatus(int status) {
        if (mHandler != null) {
        
            Message msgStatus = mHandler.obtainMessage();
            msgStatus.what = 8213;
            msgStatus.arg1 = status;
            
            mHandler.sendMessage(msgStatus);
        }
    }
    
    /**
     * Every step is guarded by a flag or null check, so a second call does nothing. Attach
     * reporting does not resume afterwards, since only the constructor registers that receiver.
     */
    public final void release() {
        deinitBroadcastReceiver();
        
        if (mUsbReceiverRegistered) {
            mContext.unregisterReceiver(mUsbReceiver);
            mUsbReceiverRegistered = false;
        }
        
        if (mUsbDeviceConnection != null) {
            // The interface is released before the connection is closed, because releaseInterface
            // needs the open connection.
            mUsbDeviceConnection.releaseInterface(mUsbInterface);
            mUsbInterface = null;
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
        }
    }
}
