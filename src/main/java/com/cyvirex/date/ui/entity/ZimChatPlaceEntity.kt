package com.cyvirex.date.ui.entity

/** A place in a wanted-places list. */
class ZimChatPlaceEntity {
    var serialName: String? = null
    var serialid: String? = null
    var photo: String? = null
}
