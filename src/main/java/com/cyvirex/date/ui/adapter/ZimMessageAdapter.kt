/*
 * Renders each message into item_message. Text messages show their text, wordType 1 shows message
 * as an image, 2 and 3 show fixed voice and video labels, and the resend mark follows two flags.
 */
package com.cyvirex.date.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvirex.date.R
import com.cyvirex.date.model.entity.ZimMessageBean
import com.cyvirex.date.utils.UserUtils

/** A chat message by its wordType, with the resend mark (a child click) while it needs resending. */
class ZimMessageAdapter(data: List<ZimMessageBean>) : BaseQuickAdapter<ZimMessageBean, BaseViewHolder>(R.layout.item_message, data) {
    override fun convert(helper: BaseViewHolder, item: ZimMessageBean) {
        helper.setText(
            R.id.tv_message, when (item.wordType) {
                // wordType 0 shows the text. Type 1 leaves the text empty, because its message is
                // the picture's location. Any type other than 0 to 3 also blanks the text.
                0 -> item.message
                2 -> "[语音]"
                3 -> "[视频]"
                else -> ""
            }
        )
        helper.setVisible(R.id.iv_msg_image, item.wordType == 1)
        if (item.wordType == 1) UserUtils.loadImage(helper.getView(R.id.iv_msg_image), helper.itemView.context, item.message)
        // The mark shows when isResend or sendPeerFailNeedResend holds, and its taps go to the
        // child click listener.
        helper.setVisible(R.id.iv_resend, item.isResend || item.sendPeerFailNeedResend).addOnClickListener(R.id.iv_resend)
    }
}
