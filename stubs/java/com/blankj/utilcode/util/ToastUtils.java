/*
 * Stand-in for the toast helper of the utility library that the app calls (no registry serves it
 * under this name): shows a toast with the text, from any thread.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void u(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void s(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    private static void show(String text, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app(), text, duration).show());
    }

    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
