package com.cyvirex.date.ui.activity;

/**
 * 我的关注: the follow list under another name.
 */
public class ZimMyCareActivity extends ZimMyCareListActivity {
}
