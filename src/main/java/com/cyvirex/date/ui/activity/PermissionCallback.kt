package com.cyvirex.date.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.a_2
import com.hjq.permissions.e_2

/**
 * 权限回调
 */
class PermissionCallback(
    private val activity: ZimMessageActivity
) : a_2 {
    /**
     * Only a permanent denial reacts: it shows a toast and passes the activity to e_2.a.
     */
    override fun a(denied: List<String>, never: Boolean) {
        val s = "Permission2: $never"
        if (never) {
            ToastUtils.showShort("打开相机权限才能拍照")
            e_2.a(activity)
        }
    }

    override fun b(granted: List<String>, all: Boolean) {
        val s = "hasPermission: $all"
        // Messages reload only when every requested permission was granted.
        if (all) {
            ZimMessageActivity.reloadMessages(activity)
        }
    }
}
