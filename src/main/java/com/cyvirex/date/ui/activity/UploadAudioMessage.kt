/*
 * Uploads a local audio file and passes the returned reference to postMessageToUi.
 */
package com.cyvirex.date.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.cyvirex.date.utils.OssUploadUtils

fun uploadAudioMessage(path: String, activity: ZimMessageActivity) {
    val img = OssUploadUtils.uploadFile(path)
    // An empty result shows only a failure toast.
    if (img.isEmpty()) {
        ToastUtils.showShort("音频上传失败")
    } else {
        activity.postMessageToUi(img)
    }
}
