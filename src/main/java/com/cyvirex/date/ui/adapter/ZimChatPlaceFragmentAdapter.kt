/*
 * Fills each item_chat_place row from a ZimChatPlaceEntity, showing serialName as text and loading
 * photo through UserUtils.loadImage.
 */
package com.cyvirex.date.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvirex.date.R
import com.cyvirex.date.ui.entity.ZimChatPlaceEntity
import com.cyvirex.date.utils.UserUtils

/** A place: photo and name; a tap on it is a child click. */
class ZimChatPlaceFragmentAdapter(data: List<ZimChatPlaceEntity>, isEdit: Boolean) :
    BaseQuickAdapter<ZimChatPlaceEntity, BaseViewHolder>(R.layout.item_chat_place, data) {
    override fun convert(helper: BaseViewHolder, item: ZimChatPlaceEntity) {
        // addOnClickListener sends taps on item_place to the adapter's child click listener, not
        // to its item click listener.
        helper.setText(R.id.tv_place, item.serialName).addOnClickListener(R.id.item_place)
        // For a null or empty photo, loadImage returns without touching the view.
        UserUtils.loadImage(helper.getView(R.id.iv_place), helper.itemView.context, item.photo)
    }
}
