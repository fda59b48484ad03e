/*
 * Starts an outgoing voice or video call from the chat screen when the peer's status is online. It
 * reads the user id, photo and coin balance from SpUtils and picks the video or voice call
 * activity by bean.type. It returns early with a tip when the balance is below the anchor's stored
 * price and chatHelper refuses that call type. Otherwise it fills the intent with the call extras,
 * stores friendId in AppConfig and starts the activity.
 */
package com.cyvirex.date.ui.activity

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ObjectUtils
import com.cyvirex.date.config.AppConfig
import com.cyvirex.date.model.entity.ZimEventBean
import com.cyvirex.date.ui.app.ZimChatApplication
import com.cyvirex.date.utils.ChatGuard
import com.cyvirex.date.utils.SpUtils

/**
 * 发起语音/视频通话的Runnable
 */
class SendChatRunnable(
    private val status: String?,
    private val bean: ZimEventBean,
    private val activity: ZimMessageActivity,
    private val friendId: Long
) : Runnable {
    override fun run() {
        val userId = SpUtils.getString(ZimChatApplication.getAppContext(), "userid", "")
        val photo = SpUtils.getString(ZimChatApplication.getAppContext(), "photoUrl", "")
        val coin = SpUtils.getInt(ZimChatApplication.getAppContext(), "coin", 0)
        // Only the statuses "在线" and "上线" count as online; a null or any other status shows the
        // offline toast.
        if (status != null && ("在线" == status || status == "上线")) {
            val intent = if ("视频" == bean.type) {
                // The price key ends with the anchor id and defaults to 500 for video, so a coin
                // balance of 400 blocks the call unless canVideoCall allows it.
                if (coin < SpUtils.getInt(
                        ZimChatApplication.getAppContext(),
                        "anchor_video_price${ZimMessageActivity.getAnchorId(activity)}", 500
                    ) &&
                    !ChatGuard.chatHelper.canVideoCall(ZimMessageActivity.getAnchorId(activity))
                ) {
                    ZimMessageActivity.forwardShowTip(activity, "赠送钻石，仅能发送文字消息，不能拨打视频")
                    return
                }
                Intent(activity, ZimVideoChatViewActivity::class.java)
            } else {
                // Any type other than "视频" takes this voice branch, priced by its own per-anchor
                // key with a default of 300.
                if (coin < SpUtils.getInt(
                        ZimChatApplication.getAppContext(),
                        "anchor_voice_price${ZimMessageActivity.getAnchorId(activity)}", 300
                    ) &&
                    !ChatGuard.chatHelper.canVoiceCall(ZimMessageActivity.getAnchorId(activity))
                ) {
                    ZimMessageActivity.forwardShowTip(activity, "赠送钻石，仅能发送文字消息，不能拨打语音")
                    return
                }
                Intent(activity, ZimVoiceChatViewActivity::class.java)
            }
            intent.putExtra("ZimEventBean", bean)
            intent.putExtra("channelName", userId)
            intent.putExtra("isSelfCall", true)
            intent.putExtra("name", ZimMessageActivity.getPeerName(activity))
            intent.putExtra("photo", photo)
            intent.putExtra("friendid", "$friendId")
            intent.putExtra("peerPhoto", ZimMessageActivity.getNickname(activity))
            // A bindId that ObjectUtils.isEmpty reports as empty is sent as an empty string instead of
            // its string form.
            if (ObjectUtils.isEmpty(bean.bindId)) {
                intent.putExtra("bindid", "")
            } else {
                intent.putExtra("bindid", "${bean.bindId}")
            }
            AppConfig.friendId = "$friendId"
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort("当前用户离线中")
        }
    }
}
