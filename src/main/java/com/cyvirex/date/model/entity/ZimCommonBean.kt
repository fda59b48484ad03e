package com.cyvirex.date.model.entity

/** A user as the backend gives one: in the follow and fans lists, and as the user info with coin. */
class ZimCommonBean {
    var userid: String? = null
    var nickname: String? = null
    var photo: String? = null
    var age: String? = null
    var coin: Int? = null

    /** Marks one of the newest entries of a list. */
    var addNew = false
}
