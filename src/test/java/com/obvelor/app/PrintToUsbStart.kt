/*
 * Runs one method call against a simulated printer chosen by system properties, then prints the
 * Result and the received bytes in hex.
 */
package com.obvelor.app

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The start, run as the README shows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbPrinter::class])
class PrintToUsbStart {
    @Test
    fun run() {
        ShadowLog.stream = System.out
        val (vendorId, productId) = System.getProperty("printer", "8137:8214").split(":").map { it.toInt() }
        UsbPrinter.plugIn(vendorId, productId)
        // The data property is required: without it File gets null and throws.
        val arguments = mutableMapOf<String, Any>("data" to File(System.getProperty("data")).readBytes())
        for (id in listOf("vendorId", "productId")) System.getProperty(id)?.let { arguments[id] = it.toInt() }
        println("Result: " + launch().call(System.getProperty("method", "printToUsb"), arguments))
        // Each byte becomes two hex digits, so 200 shows as c8.
        println("Printer received: " + UsbPrinter.received.toByteArray().joinToString("") { "%02x".format(it) })
    }
}
