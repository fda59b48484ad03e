package com.cyvirex.date.ui.adapter

import android.content.Context

/** A user of the fans list, shown as in the follow list. */
class MyFansListAdapter(context: Context) : MyCareListAdapter()
