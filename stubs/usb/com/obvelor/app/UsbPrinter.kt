// Stand-in for a USB printer plugged into Robolectric's UsbManager: it keeps the bytes that bulk
// transfers send it, off the main thread only.
package com.obvelor.app

import android.hardware.usb.*
import android.os.Looper
import java.io.ByteArrayOutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection

@Implements(UsbDeviceConnection::class)
class UsbPrinter : ShadowUsbDeviceConnection() {
    companion object {
        val received = ByteArrayOutputStream()

        /** Plugs in a printer in place of the last; its one endpoint is bulk OUT, or else bulk IN. */
        fun plugIn(vendorId: Int, productId: Int, bulkOut: Boolean = true) {
            received.reset()
            val usbInterface = UsbInterface(0, 0, null, UsbConstants.USB_CLASS_PRINTER, 1, 2)
            usbInterface.setEndpoints(arrayOf(UsbEndpoint(if (bulkOut) 0x01 else 0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
            val configuration = UsbConfiguration(1, null, 0, 50)
            configuration.setInterfaces(arrayOf(usbInterface))
            val device = UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0, null, null, "1.0",
                arrayOf(configuration), "1", false, false, false, false, false).build(IUsbSerialReader.Default())
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(device, true)
        }
    }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int {
        check(!Looper.getMainLooper().isCurrentThread)
        received.write(buffer, 0, length)
        return length
    }
}
