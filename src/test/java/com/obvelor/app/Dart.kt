/*
 * Test helpers that launch MainActivity under Robolectric from its launcher intent and send it
 * channel calls as Dart would, turning whatever the Result receives into text.
 */
package com.obvelor.app

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

fun launchIntent() = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.obvelor.app")!!

fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, launchIntent()).setup().get()

/** Sends a call on flutter.native/helper as Dart would, and returns the Result as text. */
fun MainActivity.call(method: String, arguments: Map<String, Any>? = null): String {
    // Empty means no answer yet; success(null) yields the text null, which still ends the wait.
    var answer = ""
    val result = object : MethodChannel.Result {
        override fun success(result: Any?) { answer = "$result" }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answer = "$errorCode: $errorMessage" }
        override fun notImplemented() { answer = "notImplemented" }
    }
    flutterEngine.dartExecutor.binaryMessenger.send("flutter.native/helper", MethodCall(method, arguments), result)
    // Runs queued main-thread tasks until some Result method is called, for handlers that answer
    // from a posted task rather than inside send.
    while (answer == "") ShadowLooper.idleMainLooper()
    return answer
}
