/*
 * Gives Java and Kotlin callers the drawable id of the launcher icon.
 */
package com.cyvirex.date.utils

import com.cyvirex.date.R

object ResourceUtils {
    /** The app's icon. */
    @JvmStatic
    fun getIconRes() = R.drawable.ic_launcher
}
