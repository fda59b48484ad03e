package com.cyvirex.date.ui.activity

import androidx.lifecycle.ViewModel
import com.cyvirex.date.model.entity.ZimMessageBean

/** Holds the chat screen's message list. */
class ZimMessageViewModel : ViewModel() {
    val messageList = ArrayList<ZimMessageBean>()
}
