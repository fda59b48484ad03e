/*
 * Sets the visibility of the ryHi list from the chat type, the message history and a per-anchor
 * flag in shared preferences.
 */
package com.cyvirex.date.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvirex.date.R
import com.cyvirex.date.dao.RecordNew
import com.cyvirex.date.ui.app.ZimChatApplication
import com.cyvirex.date.utils.SpUtils

fun updateHiVisibility(activity: ZimMessageActivity, myChatList: List<RecordNew>?) {
    // The key is "hi_" plus the anchor id, and a missing key reads as false.
    val hiSent = SpUtils.getBoolean(ZimChatApplication.getInstance(), "hi_" + activity.getAnchorId(), false)
    val ryHi = activity.findViewById<RecyclerView>(R.id.ryHi)
    if (!activity.isFreeChat()) {
        // A null list counts as empty, so an empty or null list with no stored flag shows the
        // list, and one record hides it.
        if ((myChatList?.size ?: 0) <= 0 && !hiSent) {
            ryHi.visibility = View.VISIBLE
        } else {
            ryHi.visibility = View.GONE
        }
    } else {
        ryHi.visibility = View.GONE
    }
}
