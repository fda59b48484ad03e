package com.cyvirex.date.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 权限回调
 */
class PermissionCallback(
    private val activity: ZimMessageActivity
) : OnPermissionCallback {
    /**
     * Only a permanent denial reacts: it shows a toast and opens the app's permission settings.
     */
    override fun onDenied(denied: List<String>, never: Boolean) {
        if (never) {
            ToastUtils.showShort("打开相机权限才能拍照")
            XXPermissions.startPermissionActivity(activity)
        }
    }

    override fun onGranted(granted: List<String>, all: Boolean) {
        // Messages reload only when every requested permission was granted.
        if (all) {
            ZimMessageActivity.reloadMessages(activity)
        }
    }
}
