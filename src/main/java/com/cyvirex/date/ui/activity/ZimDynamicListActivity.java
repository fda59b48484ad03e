package com.cyvirex.date.ui.activity;

/**
 * 我的动态.
 */
public class ZimDynamicListActivity extends ExtrasActivity {
}
