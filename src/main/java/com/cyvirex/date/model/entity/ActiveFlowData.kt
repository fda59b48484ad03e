package com.cyvirex.date.model.entity

/** The activation flow reply's data. */
class ActiveFlowData {
    var promotionChannel: String? = null
    var channelNo: String? = null
}
