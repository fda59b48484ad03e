/*
 * Implements HttpCallback with bodies that ignore both the success response and the failure
 * message.
 */
package com.cyvirex.date.ui.activity

import com.cyvirex.date.utils.HttpCallback

/**
 * 简单的 HttpCallback 实现（空回调）
 */
class SimpleCallback : HttpCallback {
    override fun onFailure(msg: String) {
    }

    override fun onSuccess(res: String) {
    }
}
