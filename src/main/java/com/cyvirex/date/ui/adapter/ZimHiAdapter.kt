package com.cyvirex.date.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvirex.date.R

/** A greeting line of the chat's "hi" list; a tap on it is a child click. */
class ZimHiAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hi, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_hi, item).addOnClickListener(R.id.tv_hi)
    }
}
