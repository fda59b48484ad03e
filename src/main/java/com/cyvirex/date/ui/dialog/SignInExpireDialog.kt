/*
 * Tells the user that the login has expired, with a single button that only closes the dialog.
 */
package com.cyvirex.date.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 登录过期提示框
 */
class SignInExpireDialog : DialogFragment() {
    /**
     * The button's listener is null, so closing is its only effect; nothing signs the user out
     * here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("登录已过期，请重新登录")
            .setPositiveButton("确定", null)
            .create()
}
