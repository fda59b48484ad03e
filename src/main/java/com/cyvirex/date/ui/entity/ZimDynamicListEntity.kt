package com.cyvirex.date.ui.entity

import java.io.Serializable

class ZimDynamicListEntity {
    /** A post: photoUrl holds one URL or several separated by commas; createTime is "yyyy-MM-dd HH:mm:ss". */
    class DataBean : Serializable {
        var photoUrl: String? = null
        var content: String? = null
        var createTime: String? = null
    }
}
