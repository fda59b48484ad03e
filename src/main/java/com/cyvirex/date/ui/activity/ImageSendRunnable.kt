/*
 * Acts on an image audit result: a code of "0" sends imageUrl to the current anchor id, while any
 * other non-empty code, or a null or empty one, only shows a toast.
 */
package com.cyvirex.date.ui.activity

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * 发送图片Runnable
 */
class ImageSendRunnable(
    private val auditCode: String?,
    private val activity: ZimMessageActivity,
    private val imageUrl: String
) : Runnable {
    override fun run() {
        if (!TextUtils.isEmpty(auditCode)) {
            if (auditCode == "0") {
                activity.sendImageMessage(imageUrl, ZimMessageActivity.getAnchorId(activity), false)
            } else {
                ToastUtils.showShort("图片审核不通过，发送失败")
            }
        } else {
            ToastUtils.showShort("图片发送失败")
        }
    }
}
