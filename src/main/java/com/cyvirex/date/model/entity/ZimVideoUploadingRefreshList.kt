package com.cyvirex.date.model.entity

/** EventBus event: the video at position has been uploaded and saved. */
class ZimVideoUploadingRefreshList(val done: Boolean, val url: String, val position: Int, val isReSend: Boolean)
