/*
 * Registers as a Flutter plugin whose only work is to log, under the USB_PRINT tag, when an engine
 * attaches it and when it detaches it.
 */
package com.obvelor.app

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin

class UsbPrinterPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.d("USB_PRINT", "UsbPrinterPlugin attached to engine")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.d("USB_PRINT", "UsbPrinterPlugin detached from engine")
    }
}
