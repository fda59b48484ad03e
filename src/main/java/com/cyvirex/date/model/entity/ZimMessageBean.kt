package com.cyvirex.date.model.entity

/** An item of the chat list. wordType: 0 text, 1 image, 2 voice, 3 video. */
class ZimMessageBean(var wordType: Int = 0, var message: String = "", var sendTime: Long = 0) {
    /** Not sent for want of coins: shows the resend mark. */
    var isResend = false

    /** Saved, but the send to the peer failed: shows the resend mark. */
    var sendPeerFailNeedResend = false
}
