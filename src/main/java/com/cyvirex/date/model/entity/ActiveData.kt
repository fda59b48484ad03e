package com.cyvirex.date.model.entity

/** The device activation reply: data is the activation id. */
class ActiveData {
    var data: String? = null
}
