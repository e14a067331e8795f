/*
 * Groups static one-line helpers, each forwarding its arguments to a single Android, Flutter or
 * java.nio.file call and returning that call's result unchanged. Most share the name m and differ
 * only in parameter types, so the argument list picks the target; none holds state or needs a call
 * order.
 */
package com.google.common.base;

import android.os.Binder;
import android.webkit.TracingConfig;
import android.window.OnBackInvokedDispatcher;

import dalvik.system.DelegateLastClassLoader;

import io.flutter.embedding.android.FlutterActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final /* synthetic */ class Internal$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ Binder m(String descriptor) {
        return new Binder(descriptor);
    }

    public static /* synthetic */ TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }

    /**
     * A null activity throws NullPointerException here rather than returning null.
     */
    public static /* synthetic */ OnBackInvokedDispatcher m(FlutterActivity flutterActivity) {
        return flutterActivity.getOnBackInvokedDispatcher();
    }

    /**
     * Looks in dexPath before asking parent.
     */
    public static /* synthetic */ DelegateLastClassLoader m(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    /**
     * Throws UnsupportedOperationException when the path's file system is not the default one.
     */
    public static /* synthetic */ File m(Path path) {
        return path.toFile();
    }

    /**
     * A null suffix gives ".tmp"; failure to create the file surfaces as IOException.
     */
    public static /* synthetic */ Path m(Path path, String prefix, String suffix, FileAttribute[] attributes) throws IOException {
        return Files.createTempFile(path, prefix, suffix, attributes);
    }

    public static /* synthetic */ Path m(Path path, String prefix, FileAttribute[] attributes) throws IOException {
        // Returns the path of a new empty directory inside path whose name starts with prefix.
        return Files.createTempDirectory(path, prefix, attributes);
    }

    public static /* synthetic */ void noop() {
    }
}
