package com.cyvirex.date.utils

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * Posts form parameters to a URL on a background thread and calls back there; the callers switch
 * to the UI thread themselves. A failed connection or a non-2xx reply calls onFailure.
 */
class HttpClient private constructor() {
    private val executor = Executors.newCachedThreadPool()

    fun post(url: String, params: Map<String, String?>, callback: HttpCallback) {
        executor.execute {
            val body = try {
                send(url, "application/x-www-form-urlencoded; charset=utf-8", encode(params).toByteArray())
            } catch (e: Exception) {
                callback.onFailure(e.toString())
                return@execute
            }
            callback.onSuccess(body)
        }
    }

    fun request(url: String, params: Map<String, String?>, callback: HttpCallback) = post(url, params, callback)

    companion object {
        private val instance = HttpClient()

        @JvmStatic
        fun getInstance() = instance

        private fun encode(params: Map<String, String?>) = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value ?: "", "UTF-8")
        }

        /** Sends body and returns the reply's text; throws on a failed connection or a non-2xx reply. */
        @JvmStatic
        fun send(url: String, contentType: String, body: ByteArray): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 30000
                connection.setRequestProperty("Content-Type", contentType)
                connection.outputStream.use { it.write(body) }
                val code = connection.responseCode
                if (code !in 200..299) throw IllegalStateException("HTTP $code")
                return connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
            } finally {
                connection.disconnect()
            }
        }
    }
}
