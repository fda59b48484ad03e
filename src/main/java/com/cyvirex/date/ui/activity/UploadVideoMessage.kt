/*
 * Suspends while uploading a video file, then sends it to the current anchor with the given
 * position and send time.
 */
package com.cyvirex.date.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.cyvirex.date.utils.OssUploadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadVideoMessage(
    path: String,
    activity: ZimMessageActivity,
    position: Int,
    sendTime: Long
) {
    val img = OssUploadUtils.uploadFile(path)
    if (img.isEmpty()) {
        ToastUtils.showShort("视频上传失败")
    } else {
        // The send runs on the main dispatcher, because the upload may run on another thread.
        withContext(Dispatchers.Main) {
            activity.sendVideoMessage(
                img + ";" + img,
                activity.getAnchorId(),
                position,
                sendTime, false
            )
        }
    }
}
