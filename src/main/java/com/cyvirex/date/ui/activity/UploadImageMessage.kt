/*
 * Uploads a local image and sends the returned reference as an image message.
 */
package com.cyvirex.date.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.cyvirex.date.utils.OssUploadUtils

fun uploadImageMessage(path: String, activity: ZimMessageActivity) {
    val img = OssUploadUtils.uploadFile(path)
    // An empty result means the upload failed, so a toast is shown and nothing is sent.
    if (img.isEmpty()) {
        ToastUtils.showShort("图片上传失败")
        return
    }
    activity.sendImageMessage(img)
}
