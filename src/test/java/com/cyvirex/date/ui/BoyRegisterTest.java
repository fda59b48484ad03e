/*
 * Drives the male registration screen against the local BackendServer. The first test fills in
 * photo, random name, random age and gender, confirms the agreement dialog, and checks that the
 * user id, name, age and photo URL end up in SpUtils. The second checks the toasts for a missing
 * nickname, a missing age and a photo upload to a closed port. The third checks the terms,
 * privacy, login and back controls.
 */
package com.cyvirex.date.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cyvirex.date.BackendTest;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.ui.activity.ZimTermsActivity;
import com.cyvirex.date.ui.activity.register.ZimBoyRegisterActivity;
import com.cyvirex.date.ui.activity.register.ZimLoginSelectActivity;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.utils.SpUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BoyRegisterTest extends BackendTest {
    /**
     * Reads a value that registration stores in SpUtils, or "" when it is absent.
     */
    private static String stored(String key) {
        return SpUtils.getString(ZimChatApplication.getInstance(), key, "");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the photo control, takes the intent the screen started for a result, and answers it
     * with RESULT_OK and the file's URI as data, as a picker would.
     */
    private static void pickPhoto(ZimBoyRegisterActivity activity, File file) {
        click(activity.findViewById(R.id.photo));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aFilledProfileRegistersAfterTheAgreementAndIsStored() throws Exception {
        ZimBoyRegisterActivity activity = Robolectric.buildActivity(ZimBoyRegisterActivity.class).setup().get();
        File photo = File.createTempFile("photo", ".png");
        // Writes a few bytes that start with the PNG signature, so the upload has a non-empty
        // file.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        pickPhoto(activity, photo);
        click(activity.findViewById(R.id.random_name));
        String name = text(activity, R.id.nickName);
        assertFalse(name.isEmpty());
        click(activity.findViewById(R.id.random_birday));
        String age = text(activity, R.id.tv_birthday);
        // parseInt also fails the test when the shown age is not a number.
        assertTrue(Integer.parseInt(age) >= 18);
        click(activity.findViewById(R.id.ll_women));
        // Picking women selects tv_women and deselects the man icon, so the two choices exclude
        // each other.
        assertTrue(activity.findViewById(R.id.tv_women).isSelected());
        assertFalse(activity.findViewById(R.id.iv_man).isSelected());

        click(activity.findViewById(R.id.ok));
        // Nothing is registered until the agreement dialog is confirmed.
        assertEquals("", stored("userid"));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        click(dialog.getDialog().findViewById(R.id.confirm));
        // age is written only after the backend replies, so the test waits for it. Then it checks
        // the backend's user id 2004, the chosen name and the uploaded photo's URL.
        await(() -> age.equals(stored("age")));
        assertEquals("2004", stored("userid"));
        assertEquals(name, stored("userName"));
        // The server serves uploads under /files/ of BASE_URL, so the stored URL is the one the
        // upload returned.
        assertTrue(stored("photoUrl").startsWith(ApiConfig.BASE_URL + "/files/"));
    }

    @Test
    public void anEmptyNicknameOrAgeOrAFailedPhotoUploadIsRefused() throws Exception {
        ZimBoyRegisterActivity activity = Robolectric.buildActivity(ZimBoyRegisterActivity.class).setup().get();
        // An empty form is refused first for the nickname and, once a nickname is set, for the
        // age.
        click(activity.findViewById(R.id.ok));
        assertEquals("请输入昵称", latestToastText());
        ((TextView) activity.findViewById(R.id.nickName)).setText("阿哲");
        click(activity.findViewById(R.id.ok));
        assertEquals("请选择年龄", latestToastText());
        // No fragment here means the agreement dialog never opened.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
        // Nothing listens on loopback port 1, so the upload fails and the screen must toast the
        // failure.
        ApiConfig.BASE_URL = "http://127.0.0.1:1";
        pickPhoto(activity, File.createTempFile("photo", ".png"));
        await(() -> "头像上传失败".equals(latestToastText()));
    }

    @Test
    public void termsLoginAndBackOpenTheirScreens() {
        ZimBoyRegisterActivity activity = Robolectric.buildActivity(ZimBoyRegisterActivity.class).setup().get();
        click(activity.findViewById(R.id.protocol));
        // The protocol link opens the terms screen with isProtocol "yes", and the privacy link
        // opens it with "no".
        assertEquals("yes", shadowOf(activity).getNextStartedActivity().getStringExtra("isProtocol"));
        click(activity.findViewById(R.id.privacy));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZimTermsActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("no", privacy.getStringExtra("isProtocol"));
        click(activity.findViewById(R.id.text_log_in));
        assertEquals(ZimLoginSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // register_back finishes the screen instead of opening another one.
        click(activity.findViewById(R.id.register_back));
        assertTrue(activity.isFinishing());
    }
}
