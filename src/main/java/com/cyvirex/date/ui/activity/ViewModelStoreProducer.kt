/*
 * Gives the activity's ViewModelStore on demand, read from the activity at each call.
 */
package com.cyvirex.date.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
