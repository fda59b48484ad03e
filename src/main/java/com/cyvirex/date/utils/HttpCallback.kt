package com.cyvirex.date.utils

/**
 * Reply of an HttpClient request, called on the request's background thread.
 */
interface HttpCallback {
    fun onSuccess(res: String)

    fun onFailure(msg: String)
}
