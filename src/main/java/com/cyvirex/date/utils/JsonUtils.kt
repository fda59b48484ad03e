package com.cyvirex.date.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

object JsonUtils {
    /** True when text parses as a JSON object or array. */
    @JvmStatic
    fun isJson(text: String?): Boolean = try {
        val value = JSON.parse(text)
        value is JSONObject || value is JSONArray
    } catch (e: Exception) {
        false
    }
}
