/*
 * Exercises the login-choice screen: first-start flags and activation calls, the agreement gate in
 * front of phone and one-tap login, the agreement dialog's links, the terms pages and the
 * sign-in-expiry dialog. Tests inspect preferences through stored, started intents through the
 * Robolectric shadow, and dialogs through the fragment manager. assertPage builds the target page
 * from a started intent and fetches the URL its WebView last loaded, so that URL must be reachable
 * from the test JVM. Results that arrive later are awaited or flushed by idling the main looper.
 */
package com.cyvirex.date.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cyvirex.date.BackendTest;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.config.AppConfig;
import com.cyvirex.date.message.event.LoginPhoneEvent;
import com.cyvirex.date.ui.activity.WebViewActivity;
import com.cyvirex.date.ui.activity.ZimSexSelectActivity;
import com.cyvirex.date.ui.activity.ZimTermsActivity;
import com.cyvirex.date.ui.activity.register.RegisterInputPhoneActivity;
import com.cyvirex.date.ui.activity.register.ZimLoginSelectActivity;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.ui.dialog.SignInExpireDialog;
import com.cyvirex.date.utils.SpUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSelectTest extends BackendTest {
    private ZimLoginSelectActivity open(Intent intent) {
        return Robolectric.buildActivity(ZimLoginSelectActivity.class, intent).setup().get();
    }

    /** Opens the page that intent starts: its title in the action bar, its text from the stand-in. */
    private static void assertPage(Class<? extends AppCompatActivity> screen, Intent intent, String title) throws Exception {
        // The title is read from the support action bar, so the screen must set one. The WebView
        // is expected to be the first child of the content view.
        AppCompatActivity page = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, page.getSupportActionBar().getTitle().toString());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The last loaded URL is fetched over the network, and the page must contain an h1 equal
        // to the title, which ties each page's text to its title.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
    }

    /**
     * Absent keys read as "", so a check such as stored("activeId") equals "" covers both a
     * missing value and a cleared one.
     */
    private static String stored(String key) {
        return SpUtils.getString(ZimChatApplication.getInstance(), key, "");
    }

    @Test
    public void openingShowsTheAppAndActivatesThroughTheFlowEndpoint() {
        ZimLoginSelectActivity activity = open(null);
        assertEquals("示例社交圈", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        assertEquals(R.drawable.ic_launcher, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
        // Opening sets isFirstStart. Activation results reach preferences asynchronously, which is
        // why the channel checks wait first.
        assertTrue(SpUtils.getBoolean(ZimChatApplication.getInstance(), "isFirstStart", false));
        await(() -> "1001".equals(stored("channelNo")));
        assertEquals("xiaomi_slmjjy", stored("promotionChannel"));
        // ApiConfig.CHANNEL is a static field, so this checks that activation also updates the
        // in-memory channel, not only the stored one.
        assertEquals("1001", ApiConfig.CHANNEL);
    }

    @Test
    public void aDeviceWithAnImeiActivatesThroughTheDeviceEndpointOnce() {
        // IMEI is static global state. The finally block resets it to empty so later tests take
        // the path without a device id.
        AppConfig.IMEI = "860000000000001";
        try {
            open(null);
            await(() -> "1".equals(stored("activeId")));
            // Clearing activeId and opening again shows that device activation does not repeat:
            // after the looper idles, activeId is still empty.
            SpUtils.putString(ZimChatApplication.getInstance(), "activeId", "");
            open(null);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("", stored("activeId"));
        } finally {
            AppConfig.IMEI = "";
        }
    }

    @Test
    public void loginWaitsForTheAgreementUnlessTheBoxIsTicked() {
        ZimLoginSelectActivity activity = open(null);
        // With the agreement box unticked, phone login only toasts and shows the agreement dialog
        // under the empty tag. Confirming in that dialog proceeds to phone entry and dismisses it.
        click(activity.findViewById(R.id.PhoneLogin));
        assertEquals("请先勾选协议", latestToastText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        click(dialog.getDialog().findViewById(R.id.confirm));
        assertEquals(RegisterInputPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isAdded());

        ((android.widget.CheckBox) activity.findViewById(R.id.login_select)).setChecked(true);
        // The LoginPhoneEvent carries the number and is delivered once the main looper idles.
        // After that, text_log_in is hidden and one-tap login starts the sex-selection screen with
        // the number as "phone".
        EventBus.getDefault().post(new LoginPhoneEvent("13800000000"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.text_log_in).getVisibility());
        click(activity.findViewById(R.id.iv_login));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZimSexSelectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13800000000", started.getStringExtra("phone"));
        click(activity.findViewById(R.id.iv_phone));
        // With the box ticked, phone login starts directly and passes isBinDing as false. The true
        // default makes the assertion fail if the extra is missing.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isBinDing", true));
    }

    @Test
    public void theAgreementDialogLinksBothTitlesAndCancelOnlyCloses() throws Exception {
        ZimLoginSelectActivity activity = open(null);
        click(activity.findViewById(R.id.iv_phone));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        TextView content = dialog.getDialog().findViewById(R.id.tvContent);
        // Spans are read in text order. Index 0 must cover the user-agreement title and index 1
        // the privacy title, each with exactly one colour span over the same range.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"};
        String[] urls = {ApiConfig.INSTANCE.getUserAgreementUrl(), ApiConfig.INSTANCE.getPrivacyPolicyUrl()};
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) content.getText();
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            assertEquals(1, text.getSpans(text.getSpanStart(links[i]), text.getSpanEnd(links[i]), ForegroundColorSpan.class).length);
            // Calling onClick directly starts the web page screen with the title and the matching
            // URL from ApiConfig.INSTANCE.
            links[i].onClick(content);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(titles[i], started.getStringExtra("title"));
            assertEquals(urls[i], started.getStringExtra("url"));
            assertPage(WebViewActivity.class, started, titles[i]);
        }
        // Unlike confirm, cancel only dismisses the dialog once the looper runs, and starts no
        // screen.
        click(dialog.getDialog().findViewById(R.id.cancel));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void termsOpenByProtocolAndBackKeepsTheScreen() throws Exception {
        ZimLoginSelectActivity activity = open(null);
        click(activity.findViewById(R.id.protocol));
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZimTermsActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("yes", protocol.getStringExtra("isProtocol"));
        assertPage(ZimTermsActivity.class, protocol, "用户协议");
        click(activity.findViewById(R.id.privacy));
        assertPage(ZimTermsActivity.class, shadowOf(activity).getNextStartedActivity(), "隐私政策");
        // The back key is reported as handled, and the activity keeps running instead of
        // finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anExpiredSignInShowsTheExpiryDialog() {
        // Setting "from" to signInExpires makes the screen show the expiry dialog under the
        // signInExpireDialog tag once the main looper has run.
        ZimLoginSelectActivity activity = open(new Intent().putExtra("from", "signInExpires"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SignInExpireDialog dialog = (SignInExpireDialog) activity.getSupportFragmentManager().findFragmentByTag("signInExpireDialog");
        assertTrue(dialog.getDialog().isShowing());
    }
}
