package com.cyvirex.date.ui.activity.register;

import com.cyvirex.date.ui.activity.ExtrasActivity;

/**
 * 手机号登录.
 */
public class RegisterInputPhoneActivity extends ExtrasActivity {
}
