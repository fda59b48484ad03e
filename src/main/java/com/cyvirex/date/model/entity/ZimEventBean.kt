package com.cyvirex.date.model.entity

import java.io.Serializable

/** A call request: its type ("语音" or "视频") and the peer's bind id. */
class ZimEventBean(var type: String? = null, var bindId: String? = null) : Serializable
