package com.cyvirex.date.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvirex.date.R
import com.cyvirex.date.utils.UserUtils

/** One image URL a grid cell; a tap on the image is a child click. */
class ZimShowImgAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_show_img, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.addOnClickListener(R.id.iv_img)
        UserUtils.loadImage(helper.getView(R.id.iv_img), helper.itemView.context, item)
    }
}
