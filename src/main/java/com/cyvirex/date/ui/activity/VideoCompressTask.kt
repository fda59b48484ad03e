/*
 * Compresses the video at mVideoPath to H.264 at 15 frames per second using AutoVBRMode. It then
 * passes the compressed file's path, with videoPosition and sendTime, to forwardSendRecord. run
 * waits for startCompress to return before forwarding the result.
 */
package com.cyvirex.date.ui.activity

import com.zero.smallvideorecord.LocalMediaCompress
import com.zero.smallvideorecord.model.AutoVBRMode
import com.zero.smallvideorecord.model.LocalMediaConfig

/**
 * 视频压缩任务
 */
class VideoCompressTask(
    private val mVideoPath: String,
    private val activity: ZimMessageActivity,
    private val videoPosition: Int,
    private val sendTime: Long
) {
    fun run() {
        val localMediaConfig = LocalMediaConfig.Buidler()
            .setVideoPath(mVideoPath)
            .doH264Compress(AutoVBRMode())
            .setFramerate(15)
            .build()
        val url = LocalMediaCompress(localMediaConfig).startCompress().videoPath
        ZimMessageActivity.forwardSendRecord(activity, url, videoPosition, sendTime)
    }
}
