package com.cyvirex.date.utils

import android.content.Context

object UserAgentUtils {
    /** The system's HTTP user agent. */
    @JvmStatic
    fun getUserAgent(context: Context): String = System.getProperty("http.agent") ?: ""
}
