package com.cyvirex.date.ui.activity;

/**
 * 语音通话: whom it calls, from its extras; the call itself needs an RTC service and a device, which are not here.
 */
public class ZimVoiceChatViewActivity extends ExtrasActivity {
}
