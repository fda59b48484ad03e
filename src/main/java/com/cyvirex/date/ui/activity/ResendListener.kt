/*
 * Re-sends a stored chat message, chosen by its wordType, when the resend dialog fires. Type 0 is
 * passed on as text with no checks. Types 1, 2 and 3 (image, voice and video sends) act only in
 * diamond mode. There they are blocked with a tip when coin is below price and chatHelper refuses
 * media for the anchor. Any other wordType, or a media type outside diamond mode, does nothing.
 */
package com.cyvirex.date.ui.activity

import com.cyvirex.date.model.entity.ZimMessageBean
import com.cyvirex.date.ui.dialog.ReSendDialog
import com.cyvirex.date.utils.ChatGuard

/**
 * 重新发送监听器
 */
class ResendListener(
    private val bean: ZimMessageBean,
    private val activity: ZimMessageActivity,
    private val coin: Int,
    private val price: Int,
    private val realAnchorId: Int
) : ReSendDialog.ReSendListener {
    override fun onResend() {
        when (bean.wordType) {
            0 -> ZimMessageActivity.forwardSendText(activity, bean.message)
            1 -> {
                if (ZimMessageActivity.isDiamondMode(activity)) {
                    // Blocking needs both conditions: with coin 20 and price 50 the image is still
                    // sent if canSendMedia returns true.
                    if (coin < price && !ChatGuard.chatHelper.canSendMedia(ZimMessageActivity.getAnchorId(activity))) {
                        ZimMessageActivity.forwardShowTip(activity, "赠送钻石，仅能发送文字消息，不能发送图片")
                    } else {
                        activity.sendImageMessage(bean.message, ZimMessageActivity.getAnchorId(activity), true)
                    }
                }
            }
            2 -> {
                if (ZimMessageActivity.isDiamondMode(activity)) {
                    if (coin < price && !ChatGuard.chatHelper.canSendMedia(ZimMessageActivity.getAnchorId(activity))) {
                        ZimMessageActivity.forwardShowTip(activity, "赠送钻石，仅能发送文字消息，不能发送语音消息")
                    } else {
                        ZimMessageActivity.forwardSendVoice(activity, bean.message)
                    }
                }
            }
            3 -> {
                if (ZimMessageActivity.isDiamondMode(activity)) {
                    if (coin < price && !ChatGuard.chatHelper.canSendMedia(ZimMessageActivity.getAnchorId(activity))) {
                        ZimMessageActivity.forwardShowTip(activity, "赠送钻石，仅能发送文字消息，不能发送视频消息")
                    } else {
                        // The video resend passes realAnchorId and the bean's original sendTime
                        // along with the true resend flag.
                        activity.sendVideoMessage(bean.message, ZimMessageActivity.getAnchorId(activity), realAnchorId, bean.sendTime, true)
                    }
                }
            }
        }
    }
}
