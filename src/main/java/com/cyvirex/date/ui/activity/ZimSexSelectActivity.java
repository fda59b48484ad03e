package com.cyvirex.date.ui.activity;

/**
 * 选择性别: the phone to log in with.
 */
public class ZimSexSelectActivity extends ExtrasActivity {
}
