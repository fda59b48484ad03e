/*
 * Stores an uploaded video as a RecordNew chat record flagged with sendPeerFailNeedResend and
 * copies that flag onto the message list item at position. invoke fills the record from the
 * constructor values, inserts it through the activity's entity DAO and calls
 * chatHelper.saveRecord. It then flags and redraws the item. A first send then posts a
 * ZimVideoUploadingRefreshList event; a resend copies isReSend onto the item and redraws it again.
 * It ends with onSendFinished and then chatHelper.recordMessage.
 */
package com.cyvirex.date.ui.activity

import com.cyvirex.date.dao.RecordNew
import com.cyvirex.date.model.entity.ZimVideoUploadingRefreshList
import com.cyvirex.date.utils.ChatGuard
import com.cyvirex.date.utils.UserUtils
import org.greenrobot.eventbus.EventBus

/**
 * 保存已上传、但需重新发送给对方的视频消息
 */
class SaveVideoRetryAction(
    private val url: String,
    private val mPeerId: String,
    private val sendTime: Long,
    private val realAnchorId: Int,
    private val coin: Int,
    private val price: Int,
    private val activity: ZimMessageActivity,
    private val position: Int,
    private val isReSend: Boolean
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
        recordNew.messageId = sendTime / 10
        val chatHelper = ChatGuard.chatHelper
        recordNew.isFirstOrTwoThree = chatHelper.queryFirstOrTwoThree(mPeerId)
        // This flag is set true on every record built here, whatever coin and price are.
        recordNew.sendPeerFailNeedResend = true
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
        // The item at position is flagged and redrawn whatever isReSend is, so position must be a
        // valid index.
        val bean = ZimMessageActivity.getMessageList(activity)[position]
        bean.sendPeerFailNeedResend = true
        activity.runOnUiThread { refreshItem(activity, position) }
        if (!isReSend) {
            ZimMessageActivity.getReadStatusMap(activity).remove(sendTime)
            EventBus.getDefault().post(ZimVideoUploadingRefreshList(true, url, position, recordNew.isReSend))
        } else {
            // Reads the entry at position again; with an unchanged list this is the bean flagged
            // above.
            val resendBean = ZimMessageActivity.getMessageList(activity)[position]
            resendBean.isResend = recordNew.isReSend
            // In this branch the item is notified twice: once for sendPeerFailNeedResend above and
            // once for isResend.
            activity.runOnUiThread { refreshItemAfterResend(activity, position) }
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

    private fun refreshItemAfterResend(activity: ZimMessageActivity, i: Int) {
        ZimMessageActivity.getAdapter(activity)?.notifyItemRangeChanged(i, 1)
    }
}
