/*
 * Reads the system's ANDROID_ID setting and returns an empty string when the system gives null.
 */
package com.cyvirex.date.utils

import android.content.Context
import android.provider.Settings

object DeviceIdUtils {
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
