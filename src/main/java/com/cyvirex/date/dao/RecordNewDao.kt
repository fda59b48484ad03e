/*
 * Keeps chat messages in a private SQLite file named chat.db. openDatabase creates the RECORD_NEW
 * and CHAT_SESSION tables when they are absent and returns the handle, which a RecordNewDao then
 * wraps. insert writes one RecordNew as a row, using MESSAGE_ID as the key it replaces on.
 * queryChat reads one chat's rows back into RecordNew objects. The DAO expects a handle from
 * openDatabase, because insert and queryChat assume RECORD_NEW exists.
 */
package com.cyvirex.date.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

/** Stores and reads RecordNew rows in the app's chat database. */
class RecordNewDao(private val database: SQLiteDatabase) {
    /** Stores record in place of the row with its messageId, if one is stored. */
    fun insert(record: RecordNew): Long {
        // Each RecordNew field goes to the column of the same name in upper snake case.
        // ContentValues stores the two Boolean flags as integers, and queryChat turns them back by
        // comparing with zero.
        val values = ContentValues()
        values.put("CONTENT", record.content)
        values.put("CHAT_ID", record.chatId)
        values.put("SENDER_ID", record.senderId)
        values.put("RECEIVER_ID", record.receiverId)
        values.put("SEND_TIME", record.sendTime)
        values.put("TYPE", record.type)
        values.put("REAL_ANCHOR_ID", record.realAnchorID)
        values.put("MESSAGE_ID", record.messageId)
        values.put("IS_FIRST_OR_TWO_THREE", record.isFirstOrTwoThree)
        values.put("IS_FIRST_OR_TWO_THREE_TEXT", record.isFirstOrTwoThreeText)
        values.put("IS_RE_SEND", record.isReSend)
        values.put("SEND_PEER_FAIL_NEED_RESEND", record.sendPeerFailNeedResend)
        // Deleting first makes MESSAGE_ID behave as a unique key. Saving two records that both
        // have messageId 170000000012 leaves one row, holding the later record.
        database.delete("RECORD_NEW", "MESSAGE_ID = ?", arrayOf(record.messageId.toString()))
        // Returns the new _id, or -1 if SQLite rejects the row, so a replaced message gets a fresh
        // _id rather than its old one.
        return database.insert("RECORD_NEW", null, values)
    }

    /** The messages of one chat, oldest first. */
    fun queryChat(chatId: Long): List<RecordNew> =
        database.rawQuery("SELECT * FROM RECORD_NEW WHERE CHAT_ID = ? ORDER BY SEND_TIME", arrayOf(chatId.toString())).use { c ->
            val list = ArrayList<RecordNew>()
            // An empty chat gives an empty list. use closes the cursor after the loop, and also
            // when getColumnIndexOrThrow throws for a missing column.
            while (c.moveToNext()) {
                val record = RecordNew()
                record.content = c.getString(c.getColumnIndexOrThrow("CONTENT"))
                record.chatId = c.getLong(c.getColumnIndexOrThrow("CHAT_ID"))
                record.senderId = c.getLong(c.getColumnIndexOrThrow("SENDER_ID"))
                record.receiverId = c.getLong(c.getColumnIndexOrThrow("RECEIVER_ID"))
                record.sendTime = c.getLong(c.getColumnIndexOrThrow("SEND_TIME"))
                record.type = c.getString(c.getColumnIndexOrThrow("TYPE"))
                record.realAnchorID = c.getInt(c.getColumnIndexOrThrow("REAL_ANCHOR_ID"))
                record.messageId = c.getLong(c.getColumnIndexOrThrow("MESSAGE_ID"))
                record.isFirstOrTwoThree = c.getInt(c.getColumnIndexOrThrow("IS_FIRST_OR_TWO_THREE"))
                record.isFirstOrTwoThreeText = c.getString(c.getColumnIndexOrThrow("IS_FIRST_OR_TWO_THREE_TEXT"))
                // Any non-zero stored value reads as true.
                record.isReSend = c.getInt(c.getColumnIndexOrThrow("IS_RE_SEND")) != 0
                record.sendPeerFailNeedResend = c.getInt(c.getColumnIndexOrThrow("SEND_PEER_FAIL_NEED_RESEND")) != 0
                list.add(record)
            }
            list
        }

    companion object {
        /** Opens the chat database, creating its tables on first use. */
        @JvmStatic
        fun openDatabase(context: Context): SQLiteDatabase {
            // MODE_PRIVATE limits the file to this app. On later runs the same call opens the
            // existing file.
            val database = context.openOrCreateDatabase("chat.db", Context.MODE_PRIVATE, null)
            // Because of IF NOT EXISTS, every open can run these statements. A table that already
            // exists keeps its columns, so a column added to this statement does not appear in a
            // database created earlier.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS RECORD_NEW (_id INTEGER PRIMARY KEY AUTOINCREMENT, CONTENT TEXT, CHAT_ID INTEGER, " +
                    "SENDER_ID INTEGER, RECEIVER_ID INTEGER, SEND_TIME INTEGER, TYPE TEXT, REAL_ANCHOR_ID INTEGER, MESSAGE_ID INTEGER, " +
                    "IS_FIRST_OR_TWO_THREE INTEGER, IS_FIRST_OR_TWO_THREE_TEXT TEXT, IS_RE_SEND INTEGER, SEND_PEER_FAIL_NEED_RESEND INTEGER)"
            )
            // CHAT_SESSION is keyed by the PEER_ID text and holds one row per peer. This class
            // only creates it and never reads or writes it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS CHAT_SESSION (PEER_ID TEXT PRIMARY KEY, PEER_NAME TEXT, NICKNAME TEXT, LAST_CONTENT TEXT, UPDATE_TIME INTEGER)"
            )
            return database
        }
    }
}
