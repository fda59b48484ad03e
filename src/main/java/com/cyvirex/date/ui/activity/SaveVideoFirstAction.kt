/*
 * Stores an uploaded video as a RecordNew chat record and then updates the chat screen. invoke
 * fills the record from the constructor values and inserts it through the activity's entity DAO.
 * It then calls chatHelper.saveRecord with the url and peer details. A first send posts a
 * ZimVideoUploadingRefreshList event; a resend refreshes the list item at position instead. It
 * ends with onSendFinished and recordMessage. mPeerId must parse as a Long and the activity's
 * database must be non-null, or invoke throws.
 */
package com.cyvirex.date.ui.activity

import com.cyvirex.date.dao.RecordNew
import com.cyvirex.date.model.entity.ZimVideoUploadingRefreshList
import com.cyvirex.date.utils.ChatGuard
import com.cyvirex.date.utils.UserUtils
import org.greenrobot.eventbus.EventBus

/**
 * 保存已上传的视频消息
 */
class SaveVideoFirstAction(
    private val url: String,
    private val mPeerId: String,
    private val sendTime: Long,
    private val realAnchorId: Int,
    private val coin: Int,
    private val price: Int,
    private val activity: ZimMessageActivity,
    private val isReSend: Boolean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val recordNew = RecordNew()
        recordNew.content = url
        recordNew.chatId = mPeerId.toLong()
        recordNew.senderId = UserUtils.getUserId().toLong()
        recordNew.receiverId = mPeerId.toLong()
        recordNew.sendTime = sendTime
        recordNew.type = "video"
        recordNew.realAnchorID = realAnchorId
        // messageId is sendTime divided by ten with integer division, so 1234567 gives 123456.
        recordNew.messageId = sendTime / 10
        val chatHelper = ChatGuard.chatHelper
        recordNew.isFirstOrTwoThree = chatHelper.queryFirstOrTwoThree(mPeerId)
        // A balance below price marks the record for resend. It also sets the exhausted-diamonds
        // prompt with type 5 before the record is stored.
        if (coin < price) {
            recordNew.isReSend = true
            promptDiamondsExhausted(recordNew)
        } else {
            recordNew.isReSend = false
        }
        ZimMessageActivity.getEntityDao(activity)?.insert(recordNew)
        chatHelper.saveRecord(url, mPeerId, ZimMessageActivity.getDatabase(activity)!!, ZimMessageActivity.getPeerName(activity), ZimMessageActivity.getNickname(activity))
        // A first send removes the pending entry keyed by send time and notifies the uploading
        // list. A resend updates the existing item at position in place.
        if (!isReSend) {
            ZimMessageActivity.getReadStatusMap(activity).remove(sendTime)
            EventBus.getDefault().post(ZimVideoUploadingRefreshList(true, url, position, recordNew.isReSend))
        } else {
            // Here position must index an existing message in the activity's list.
            val bean = ZimMessageActivity.getMessageList(activity)[position]
            bean.isResend = recordNew.isReSend
            // The adapter notification is posted through runOnUiThread; a null adapter skips the
            // redraw.
            activity.runOnUiThread { refreshItem(activity, position) }
        }
        ZimMessageActivity.onSendFinished(activity)
        chatHelper.recordMessage(url, mPeerId)
    }

    private fun promptDiamondsExhausted(recordNew: RecordNew) {
        recordNew.isFirstOrTwoThree = 5
        recordNew.isFirstOrTwoThreeText = "钻石耗尽，您可以通过任务获取钻石，或者去充值 >> >>"
    }

    private fun refreshItem(activity: ZimMessageActivity, i: Int) {
        ZimMessageActivity.getAdapter(activity)?.notifyItemRangeChanged(i, 1)
    }
}
