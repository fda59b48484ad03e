package com.cyvirex.date.ui.activity;

/**
 * 视频通话: whom it calls, from its extras; the call itself needs an RTC service and a device, which are not here.
 */
public class ZimVideoChatViewActivity extends ExtrasActivity {
}
