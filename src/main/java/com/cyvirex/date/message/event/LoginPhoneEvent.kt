package com.cyvirex.date.message.event

/** EventBus event: the phone number to log in with. */
class LoginPhoneEvent(val phone: String)
