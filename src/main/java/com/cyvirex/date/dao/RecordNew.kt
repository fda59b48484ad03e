package com.cyvirex.date.dao

/** A stored chat message. type: "text", "image", "voice" or "video". */
class RecordNew {
    var content: String? = null
    var chatId = 0L
    var senderId = 0L
    var receiverId = 0L
    var sendTime = 0L
    var type: String? = null
    var realAnchorID = 0
    var messageId = 0L
    var isFirstOrTwoThree = 0
    var isFirstOrTwoThreeText: String? = null
    var isReSend = false
    var sendPeerFailNeedResend = false
}
