package com.obvelor.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartsMainActivityWhichAnswersOtherMethodsNotImplemented() {
        assertEquals(MainActivity::class.java.name, launchIntent().component!!.className)
        assertEquals("notImplemented", launch().call("getPrinters"))
    }
}
