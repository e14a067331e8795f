/*
 * Bridges Flutter to USB printing: the activity registers a printer plugin and answers
 * "printToUsb" calls on a method channel by turning the payload into bytes and sending them to a
 * USB device with matching vendor and product IDs. The handler reads the IDs with fallbacks,
 * builds a ByteArray, and hands the transfer to a background thread. printToUsbPrinter scans
 * attached devices, writes once to the first usable match and closes it, and its boolean is posted
 * back to the Dart caller on the UI thread.
 */
package com.obvelor.app

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.util.Log
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterFragmentActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        
        // Register USB Printer plugin
        flutterEngine.plugins.add(UsbPrinterPlugin())
        
        // Set up native printer method channel
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "flutter.native/helper").setMethodCallHandler { call, result ->
            if (call.method == "printToUsb") {
                // Exceptions raised while reading arguments are reported to Dart as
                // USB_PRINT_ERROR, while failures during the transfer are caught inside
                // printToUsbPrinter.
                try {
                    val vendorId = call.argument<Int>("vendorId") ?: 8137
                    val productId =
                        call.argument<Int>("productId")
                            ?: 8214
                    
                    // Handle both byte[] and List types
                    val dataObj = call.argument<Any>("data")
                    val byteArray = when {
                        dataObj is ByteArray -> {
                            Log.d("USB_PRINT", "Received ByteArray with ${dataObj.size} bytes")
                            dataObj
                        }
                        dataObj is List<*> -> {
                            Log.d("USB_PRINT", "Received List with ${dataObj.size} items")
                            // Each element is narrowed with Number.toByte, keeping only the low 8
                            // bits, and non-numeric or null elements become 0; for example [27,
                            // 300, "x"] becomes bytes 27, 44, 0.
                            dataObj.map { (it as? Number)?.toByte() ?: 0.toByte() }.toByteArray()
                        }
                        else -> {
                            Log.e("USB_PRINT", "Unexpected data type: ${dataObj?.javaClass?.simpleName}")
                            // A missing or unrecognized payload becomes an empty array, which
                            // still goes to printToUsbPrinter and cannot produce a positive
                            // transfer count, so the reply is false.
                            ByteArray(0)
                        }
                    }
                    Log.d("USB_PRINT", "Final byteArray size: ${byteArray.size}")
                    
                    // The transfer can block for up to its 5000 ms timeout, so it runs off the
                    // main thread, and the reply is posted back through runOnUiThread.
                    Thread {
                        val success = printToUsbPrinter(byteArray, vendorId, productId)
                        runOnUiThread { result.success(success) }
                    }.start()
                } catch (e: Exception) {
                    Log.e("USB_PRINT", "Error in printToUsb: ${e.message}", e)
                    result.error("USB_PRINT_ERROR", e.message, null)
                }
            } else {
                result.notImplemented()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val usbManager = getSystemService(USB_SERVICE) as UsbManager
    }

    private fun printToUsbPrinter(dataBytes: ByteArray, vendorId: Int, productId: Int): Boolean {
        try {
            val usbManager = getSystemService(USB_SERVICE) as UsbManager
            val deviceList = usbManager.deviceList
            
            android.util.Log.d("USB_PRINT", "Looking for device VID:$vendorId PID:$productId")
            android.util.Log.d("USB_PRINT", "Found ${deviceList.size} USB devices")
            
            // When a matching device cannot be opened or has no bulk OUT endpoint, the loop moves
            // on to any other device with the same IDs; it returns on the first completed
            // transfer.
            for (device in deviceList.values) {
                android.util.Log.d("USB_PRINT", "Device: VID:${device.vendorId} PID:${device.productId}")
                if (device.vendorId == vendorId && device.productId == productId) {
                    android.util.Log.d("USB_PRINT", "Found matching device!")
                    
                    val connection = usbManager.openDevice(device)
                    if (connection != null) {
                        android.util.Log.d("USB_PRINT", "Device connection opened")
                        android.util.Log.d("USB_PRINT", "Sending ${dataBytes.size} bytes")
                        
                        // Find bulk OUT endpoint
                        val usbInterface = device.getInterface(0)
                        var endpoint: android.hardware.usb.UsbEndpoint? = null
                        
                        for (i in 0 until usbInterface.endpointCount) {
                            val ep = usbInterface.getEndpoint(i)
                            if (ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK &&
                                ep.direction == UsbConstants.USB_DIR_OUT) {
                                endpoint = ep
                                break
                            }
                        }
                        
                        if (endpoint != null) {
                            connection.claimInterface(usbInterface, true)
                            // All bytes go in one call, and the interface is released and the
                            // connection closed before the count is judged.
                            val result = connection.bulkTransfer(endpoint, dataBytes, dataBytes.size, 5000)
                            connection.releaseInterface(usbInterface)
                            connection.close()
                            
                            android.util.Log.d("USB_PRINT", "Transfer result: $result bytes")
                            // bulkTransfer returns a negative value on failure, so any positive
                            // count, even a partial one, reports success.
                            return result > 0
                        } else {
                            android.util.Log.e("USB_PRINT", "No bulk OUT endpoint found")
                            connection.close()
                        }
                    } else {
                        android.util.Log.e("USB_PRINT", "Failed to open device connection")
                    }
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("USB_PRINT", "Error: ${e.message}", e)
        }
        // Reached when no device matched, no connection or endpoint was found, or an exception was
        // caught.
        return false
    }
}
