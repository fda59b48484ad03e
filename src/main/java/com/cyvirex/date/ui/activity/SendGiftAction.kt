/*
 * Sends msg as a word message from userid to realPeerId, then records finalMsg for the current
 * anchor through chatHelper.
 */
package com.cyvirex.date.ui.activity

import com.cyvirex.date.utils.ChatGuard

/**
 * 发送礼物动作
 */
class SendGiftAction(
    private val activity: ZimMessageActivity,
    private val msg: String,
    private val userid: String,
    private val realPeerId: String,
    private val finalMsg: String
) : () -> Unit {
    override fun invoke() {
        activity.sendWordMessage(msg, userid, realPeerId, false)
        ChatGuard.chatHelper.recordMessage(finalMsg, ZimMessageActivity.getAnchorId(activity))
    }
}
