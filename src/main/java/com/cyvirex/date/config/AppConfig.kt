package com.cyvirex.date.config

object AppConfig {
    @JvmField
    var IMEI = ""

    @JvmField
    var PROMOTION_CHANNEL = ""

    /** The peer of the call being started. */
    @JvmField
    var friendId = ""

    /** Clears what AppConfig holds in memory. */
    @JvmStatic
    fun clearCache() {
        IMEI = ""
        PROMOTION_CHANNEL = ""
        friendId = ""
    }
}
