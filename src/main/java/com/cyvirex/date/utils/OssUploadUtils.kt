package com.cyvirex.date.utils

import com.alibaba.fastjson.JSON
import com.cyvirex.date.config.ApiConfig
import java.io.File
import java.net.URLEncoder

object OssUploadUtils {
    /**
     * Uploads a local file to the backend and returns its URL, or "" when the upload fails. Blocks:
     * call it off the UI thread.
     */
    @JvmStatic
    fun uploadFile(path: String): String = try {
        val file = File(path)
        val reply = HttpClient.send(
            ApiConfig.BASE_URL + "/api/upload?name=" + URLEncoder.encode(file.name, "UTF-8"),
            "application/octet-stream", file.readBytes()
        )
        val json = JSON.parseObject(reply)
        if (json.getIntValue("code") == 0) json.getString("data") ?: "" else ""
    } catch (e: Exception) {
        ""
    }
}
