/*
 * Reads and writes the "config" SharedPreferences file, which is private to the app. Each call
 * opens the file through the Context passed in, and each write is saved asynchronously with apply.
 * putValue picks the typed setter from the value's runtime type.
 */
package com.cyvirex.date.utils

import android.content.Context

/**
 * The app's settings in one SharedPreferences file.
 */
object SpUtils {
    private fun prefs(context: Context) = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    /**
     * A stored null string comes back as def.
     */
    @JvmStatic
    fun getString(context: Context, key: String, def: String): String = prefs(context).getString(key, def) ?: def

    /**
     * Putting a null value removes the key from SharedPreferences.
     */
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    @JvmStatic
    fun getInt(context: Context, key: String, def: Int) = prefs(context).getInt(key, def)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun getBoolean(context: Context, key: String, def: Boolean) = prefs(context).getBoolean(key, def)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    /** Stores value under the type it has; anything else is stored as its text. */
    @JvmStatic
    fun putValue(context: Context, key: String, value: Any?) {
        // Long, Float and other types take the string branch, so putValue(k, 5L) stores "5", which
        // must then be read with getString; a null value removes the key.
        when (value) {
            is Int -> putInt(context, key, value)
            is Boolean -> putBoolean(context, key, value)
            else -> putString(context, key, value?.toString())
        }
    }
}
