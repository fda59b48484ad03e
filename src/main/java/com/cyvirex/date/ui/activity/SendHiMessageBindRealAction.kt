/*
 * Clears the chat input box through runOnUiThread, then sends the text to the current anchor as a
 * line taken from the hi list.
 */
package com.cyvirex.date.ui.activity

import com.cyvirex.date.R
import com.cyvirex.date.widget.NoPasteEditText

class SendHiMessageBindRealAction(
    private val activity: ZimMessageActivity,
    private val msg: String,
    private val unSoftMsg: String
) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            activity.findViewById<NoPasteEditText>(R.id.bar_edit_text)?.setText("")
        }
        activity.sendTextMessage(msg, activity.getAnchorId(), unSoftMsg, true)
    }
}
