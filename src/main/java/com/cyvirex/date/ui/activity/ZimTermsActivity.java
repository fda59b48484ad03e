/*
 * Before super.onCreate runs, it writes a url and a title extra into its own intent, both chosen
 * by the isProtocol extra, so they are in place when WebViewActivity.onCreate starts.
 */
package com.cyvirex.date.ui.activity;

import android.os.Bundle;

import com.cyvirex.date.config.ApiConfig;

/**
 * The user agreement (isProtocol "yes") or the privacy policy page.
 */
public class ZimTermsActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any value but "yes", or a missing extra, selects the privacy policy.
        boolean protocol = "yes".equals(getIntent().getStringExtra("isProtocol"));
        getIntent().putExtra("url", protocol ? ApiConfig.INSTANCE.getUserAgreementUrl() : ApiConfig.INSTANCE.getPrivacyPolicyUrl());
        getIntent().putExtra("title", protocol ? "用户协议" : "隐私政策");
        super.onCreate(savedInstanceState);
    }
}
