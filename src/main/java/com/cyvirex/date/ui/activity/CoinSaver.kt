/*
 * Saves the user's coin count to shared preferences under "coin", then asks the activity to
 * refresh.
 */
package com.cyvirex.date.ui.activity

import com.cyvirex.date.ui.app.ZimChatApplication
import com.cyvirex.date.utils.SpUtils

class CoinSaver(private val activity: ZimMessageActivity) : Runnable {
    override fun run() {
        val userInfoBean = activity.getUserBean()
        // A null user bean or a null coin value is stored as 0.
        SpUtils.putInt(ZimChatApplication.getInstance(), "coin", (userInfoBean?.coin ?: 0))
        activity.forwardRefresh()
    }
}
