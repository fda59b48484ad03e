package com.cyvirex.date.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvirex.date.R
import com.cyvirex.date.model.entity.ZimCommonBean
import com.cyvirex.date.utils.UserUtils

/** A user of the follow list: avatar, name, and the new mark while addNew is set. */
open class MyCareListAdapter : BaseQuickAdapter<ZimCommonBean, BaseViewHolder>(R.layout.item_my_care) {
    override fun convert(helper: BaseViewHolder, item: ZimCommonBean) {
        helper.setText(R.id.tv_name, item.nickname).setVisible(R.id.tv_new, item.addNew)
        UserUtils.loadImage(helper.getView(R.id.iv_avatar), helper.itemView.context, item.photo)
    }
}
