/*
 * Gives the activity's default ViewModel factory on demand, reading it from the activity at each
 * call.
 */
package com.cyvirex.date.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
