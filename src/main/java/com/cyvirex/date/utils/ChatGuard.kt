package com.cyvirex.date.utils

import android.database.sqlite.SQLiteDatabase
import com.cyvirex.date.ui.app.ZimChatApplication

/**
 * The free-message rule of a chat: the first three messages sent to a peer are free, so while
 * fewer than three are recorded, media and calls are let through even with too few coins.
 */
class ChatHelper {
    private fun sentCount(peerId: String) = SpUtils.getInt(ZimChatApplication.getInstance(), "sent_$peerId", 0)

    /** Counts one more message sent to peerId. */
    fun recordMessage(content: String, peerId: String) =
        SpUtils.putInt(ZimChatApplication.getInstance(), "sent_$peerId", sentCount(peerId) + 1)

    /** 1 for the first message to peerId, 2 for the second or third, 0 after that. */
    fun queryFirstOrTwoThree(peerId: String) = when (sentCount(peerId)) {
        0 -> 1
        1, 2 -> 2
        else -> 0
    }

    fun canSendMedia(peerId: String) = sentCount(peerId) < 3

    fun canVoiceCall(peerId: String) = sentCount(peerId) < 3

    fun canVideoCall(peerId: String) = sentCount(peerId) < 3

    /** Keeps the chat's last message, with the peer's name and nickname, in the chat list table. */
    fun saveRecord(content: String, peerId: String, database: SQLiteDatabase, peerName: String?, nickname: String?) {
        database.execSQL(
            "INSERT OR REPLACE INTO CHAT_SESSION (PEER_ID, PEER_NAME, NICKNAME, LAST_CONTENT, UPDATE_TIME) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any?>(peerId, peerName, nickname, content, System.currentTimeMillis())
        )
    }
}

object ChatGuard {
    @JvmField
    val chatHelper = ChatHelper()
}
