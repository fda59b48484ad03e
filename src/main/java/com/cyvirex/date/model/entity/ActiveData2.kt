package com.cyvirex.date.model.entity

/** The activation flow reply's data. */
class ActiveData2 {
    var promotionChannel: String? = null
    var channelNo: String? = null
}
