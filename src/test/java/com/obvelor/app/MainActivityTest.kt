/*
 * Robolectric tests in which UsbPrinter stands in for USB connections: each launches MainActivity,
 * sends calls through the helper channel and checks the answer and the bytes the printer received,
 * which are shared across tests and cleared by plugIn.
 */
package com.obvelor.app

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbPrinter::class])
class MainActivityTest {
    @Test
    fun launcherStartsMainActivityWhichAnswersOtherMethodsNotImplemented() {
        assertEquals(MainActivity::class.java.name, launchIntent().component!!.className)
        // getPrinters stands for any method other than printToUsb.
        assertEquals("notImplemented", launch().call("getPrinters"))
    }

    @Test
    fun printToUsbSendsByteArrayOrListWholeToBulkOut() {
        UsbPrinter.plugIn(8137, 8214)
        val activity = launch()
        // 2000 bytes, far more than the 64-byte packet size plugIn gives the endpoint, with values
        // wrapping past 127 into negative bytes.
        val data = ByteArray(2000) { it.toByte() }
        assertEquals("true", activity.call("printToUsb", mapOf("vendorId" to 8137, "productId" to 8214, "data" to data)))
        assertArrayEquals(data, UsbPrinter.received.toByteArray())
        UsbPrinter.received.reset()
        // No ids are given, yet the answer is still true with one printer plugged in; 200 arrives
        // as 0xC8, so list ints are narrowed to bytes.
        assertEquals("true", activity.call("printToUsb", mapOf("data" to listOf(200, 7))))
        assertArrayEquals(byteArrayOf(0xC8.toByte(), 7), UsbPrinter.received.toByteArray())
    }

    @Test
    fun printToUsbAnswersFalseWithoutPrinterBulkOutOrData() {
        UsbPrinter.plugIn(8137, 8214)
        val activity = launch()
        assertEquals("false", activity.call("printToUsb", mapOf("vendorId" to 1, "data" to byteArrayOf(1))))
        assertEquals("false", activity.call("printToUsb", mapOf("data" to "text")))
        // Replugs the printer with only a bulk IN endpoint.
        UsbPrinter.plugIn(8137, 8214, false)
        assertEquals("false", activity.call("printToUsb", mapOf("data" to byteArrayOf(1))))
        assertEquals(0, UsbPrinter.received.size())
    }

    @Test
    fun printToUsbAnswersErrorForIdOfWrongType() {
        assertTrue(launch().call("printToUsb", mapOf("productId" to "8214")).startsWith("USB_PRINT_ERROR: "))
    }
}
