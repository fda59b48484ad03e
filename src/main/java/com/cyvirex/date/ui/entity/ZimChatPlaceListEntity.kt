package com.cyvirex.date.ui.entity

import java.io.Serializable

/** A place as the item list gives it. */
class ZimChatPlaceListEntity : Serializable {
    var serialName: String? = null
    var itemid: String? = null
    var photo: String? = null
    var placeNum = 0
}
