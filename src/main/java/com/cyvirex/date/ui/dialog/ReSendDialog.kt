/*
 * Asks whether to resend a message. The positive button calls listener.onResend, and the negative
 * one only closes the dialog.
 */
package com.cyvirex.date.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 重新发送提示框: confirming runs the listener.
 */
class ReSendDialog(private val listener: ReSendListener? = null) : DialogFragment() {
    /**
     * The caller implements this to send the message again; it runs once for each confirm.
     */
    interface ReSendListener {
        fun onResend()
    }

    /**
     * With a null listener, which is the default, the confirm button only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("重新发送该消息？")
            .setNegativeButton("取消", null)
            .setPositiveButton("重发") { _, _ -> listener?.onResend() }
            .create()
}
