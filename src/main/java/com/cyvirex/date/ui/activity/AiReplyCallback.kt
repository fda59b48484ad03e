/*
 * Calls ZimMessageActivity.onSendFinished for the held activity on both success and failure,
 * ignoring the response text and message.
 */
package com.cyvirex.date.ui.activity

import com.cyvirex.date.utils.HttpCallback

/**
 * getAIReply 回调
 */
class AiReplyCallback(
    private val activity: ZimMessageActivity
) : HttpCallback {
    override fun onFailure(msg: String) {
        ZimMessageActivity.onSendFinished(activity)
    }

    override fun onSuccess(res: String) {
        ZimMessageActivity.onSendFinished(activity)
    }
}
