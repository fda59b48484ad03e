package com.cyvirex.date.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import kotlin.random.Random

/** The age wheel, 18 to 60: reports each picked age to onSelected. */
class ZimWheelView(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {
    var onSelected: ((String) -> Unit)? = null

    init {
        minValue = 18
        maxValue = 60
        setOnValueChangedListener { _, _, age -> onSelected?.invoke(age.toString()) }
    }

    /** Picks an age at random and reports it. */
    fun pickRandom() {
        value = Random.nextInt(minValue, maxValue + 1)
        onSelected?.invoke(value.toString())
    }
}
