/*
 * An AppCompatEditText that ignores the paste and paste-as-plain-text menu actions.
 */
package com.cyvirex.date.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An EditText that refuses paste. */
class NoPasteEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    /**
     * Returning false marks the action as not handled, so nothing is inserted; every other action
     * goes to the normal handling.
     */
    override fun onTextContextMenuItem(id: Int): Boolean =
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) false else super.onTextContextMenuItem(id)
}
