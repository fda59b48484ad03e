/*
 * Drives the chat screen for one peer. open passes the peer id, display name, photo and free-chat
 * flag. Helpers read the screen's message list through static accessors, read the per-peer "sent_"
 * counter, and simulate picking a file, recording voice, resending and typing. Tests cover history
 * loading, text and greeting lines, image upload and audit, the camera permission, voice and video
 * sending, and the rule that passes the first three messages before later media are marked for a
 * paid resend. They also cover starting calls, and each test logs in as a user first.
 */
package com.cyvirex.date.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirex.date.BackendTest;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.dao.RecordNew;
import com.cyvirex.date.dao.RecordNewDao;
import com.cyvirex.date.model.entity.ZimMessageBean;
import com.cyvirex.date.ui.activity.ZimMessageActivity;
import com.cyvirex.date.ui.activity.ZimVoiceChatViewActivity;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.utils.HttpClient;
import com.cyvirex.date.utils.SpUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends BackendTest {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2};

    private static ZimMessageActivity open(String anchorId, boolean freeChat) {
        Intent intent = new Intent().putExtra("anchorId", anchorId).putExtra("name", "晓雪").putExtra("photo", "p.png").putExtra("isFreeChat", freeChat);
        return Robolectric.buildActivity(ZimMessageActivity.class, intent).setup().get();
    }

    private static List<ZimMessageBean> messages(ZimMessageActivity activity) {
        return ZimMessageActivity.getMessageList(activity);
    }

    private static ZimMessageBean last(ZimMessageActivity activity) {
        return messages(activity).get(messages(activity).size() - 1);
    }

    /**
     * Reads the per-peer count of sent messages, which is 0 when it was never written.
     */
    private static int sent(String peer) {
        return SpUtils.getInt(ZimChatApplication.getInstance(), "sent_" + peer, 0);
    }

    /**
     * Writes content to a temp file and clicks the control. It then answers the started for-result
     * intent with RESULT_OK and the file's Uri, as a picker would.
     */
    private static void pick(ZimMessageActivity activity, int control, byte[] content) throws Exception {
        File file = File.createTempFile("media", ".bin");
        Files.write(file.toPath(), content);
        click(activity.findViewById(control));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * The first click starts recording and the second stops it. The voice.amr file is written to
     * the cache directory between the two clicks so that a recording exists when recording stops.
     */
    private static void record(ZimMessageActivity activity) throws Exception {
        click(activity.findViewById(R.id.iv_voice));
        Files.write(new File(activity.getCacheDir(), "voice.amr").toPath(), "#!AMR".getBytes());
        click(activity.findViewById(R.id.iv_voice));
    }

    /**
     * Clicks the resend icon in the row at the given adapter position, then confirms the positive
     * button of the dialog tagged resend. The row must already be laid out, or
     * findViewHolderForAdapterPosition returns nothing.
     */
    private static void resend(ZimMessageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_message);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_resend));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("resend");
        click(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void type(ZimMessageActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.bar_edit_text)).setText(text);
        click(activity.findViewById(R.id.send));
    }

    @Test
    public void openingLoadsThisChatsHistoryTheCoinsAndTheHiList() {
        login("1001");
        // Three records are inserted with ascending message ids, two for chat 2001 and one for
        // 2003, so opening 2001 must show only its own two rows.
        RecordNewDao dao = new RecordNewDao(RecordNewDao.openDatabase(ZimChatApplication.getInstance()));
        long messageId = 0;
        for (String chat : new String[] {"2001", "2001", "2003"}) {
            RecordNew record = new RecordNew();
            record.setMessageId(++messageId);
            record.setChatId(Long.parseLong(chat));
            record.setType("text");
            record.setContent("早上好" + chat);
            dao.insert(record);
        }
        ZimMessageActivity activity = open("2001", false);
        assertEquals(2, messages(activity).size());
        assertEquals("早上好2001", last(activity).getMessage());
        // The greeting list ryHi is hidden for 2001, which has history. It is shown for 2002, and
        // hidden again when 2002 is opened as a free chat.
        assertEquals(View.GONE, activity.findViewById(R.id.ryHi).getVisibility());
        await(() -> "钻石 1000".equals(((TextView) activity.findViewById(R.id.tv_coin)).getText().toString()));
        assertEquals(View.VISIBLE, open("2002", false).findViewById(R.id.ryHi).getVisibility());
        assertEquals(View.GONE, open("2002", true).findViewById(R.id.ryHi).getVisibility());
    }

    @Test
    public void textsAndHiLinesAreStoredShownAndAnsweredButAnEmptyBoxSendsNothing() {
        login("1001");
        ZimMessageActivity activity = open("2001", false);
        View send = activity.findViewById(R.id.send);
        // Whitespace-only input adds nothing. A real text is appended and the input box is
        // cleared, and the test waits until send is enabled again.
        type(activity, "  ");
        assertEquals(0, messages(activity).size());
        type(activity, "你好");
        assertEquals("你好", last(activity).getMessage());
        assertEquals("", ((TextView) activity.findViewById(R.id.bar_edit_text)).getText().toString());
        await(send::isEnabled);

        ZimMessageActivity other = open("2003", false);
        RecyclerView hi = other.findViewById(R.id.ryHi);
        // Tapping the first greeting sends it and sets hi_2003, which hides the greeting list. The
        // gift control then sends a gift line, and both sends count toward sent_2003, giving 2.
        click(hi.getChildAt(0));
        assertEquals("你好呀", last(other).getMessage());
        assertTrue(SpUtils.getBoolean(ZimChatApplication.getInstance(), "hi_2003", false));
        assertEquals(View.GONE, hi.getVisibility());
        click(other.findViewById(R.id.iv_gift));
        assertEquals("[礼物]玫瑰", last(other).getMessage());
        assertEquals(2, sent("2003"));
        // Chat 2001 holds only the one typed text in the database; the whitespace attempt stored
        // nothing.
        assertEquals(1, new RecordNewDao(ZimMessageActivity.getDatabase(activity)).queryChat(2001).size());
    }

    @Test
    public void anImageIsUploadedAuditedAndSentUnlessTheUploadOrTheAuditFails() throws Exception {
        login("1001");
        ZimMessageActivity activity = open("2001", false);
        // The coin balance is awaited before picking, so sending starts with 1000 loaded.
        await(() -> SpUtils.getInt(activity, "coin", 0) == 1000);
        pick(activity, R.id.iv_image, PNG);
        await(() -> messages(activity).size() == 1);
        // Word type 1 marks an image, whose message text is the uploaded file URL under
        // BASE_URL/files/.
        assertEquals(1, last(activity).getWordType());
        assertTrue(last(activity).getMessage().startsWith(ApiConfig.BASE_URL + "/files/"));
        assertFalse(last(activity).isResend());
        assertEquals(1, sent("2001"));
        // Content that fails the audit only toasts. Pointing BASE_URL at an unreachable port then
        // makes the upload itself fail. In both cases the list keeps its single message.
        pick(activity, R.id.iv_image, "not an image".getBytes());
        await(() -> "图片审核不通过，发送失败".equals(latestToastText()));
        ApiConfig.BASE_URL = "http://127.0.0.1:1";
        pick(activity, R.id.iv_image, PNG);
        await(() -> "图片上传失败".equals(latestToastText()));
        assertEquals(1, messages(activity).size());
    }

    @Test
    public void takingAPhotoAsksForTheCameraFirst() {
        login("1001");
        ZimMessageActivity activity = open("2001", false);
        // Without the camera permission, the click toasts and opens the app-details settings. Once
        // the permission is granted, the same click starts an image capture for result.
        click(activity.findViewById(R.id.iv_camera));
        assertEquals("打开相机权限才能拍照", latestToastText());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.iv_camera));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aRecordedVoiceMessageIsUploadedAndSent() throws Exception {
        login("1001");
        ZimMessageActivity activity = open("2001", false);
        await(() -> SpUtils.getInt(activity, "coin", 0) == 1000);
        record(activity);
        await(() -> messages(activity).size() == 1);
        // Word type 2 marks a voice message, and the send counts toward sent_2001.
        assertEquals(2, last(activity).getWordType());
        assertEquals(1, sent("2001"));
    }

    @Test
    public void aVideoIsCompressedUploadedSentAndSavedOrFlaggedUntilAResendReachesThePeer() throws Exception {
        login("1001");
        // Both peers get a video with coins set to 0. Word type 3 marks video, and the message
        // text gains a ';' once the upload result is filled in.
        for (String peer : new String[] {"2001", "2004"}) {
            ZimMessageActivity activity = open(peer, false);
            await(() -> SpUtils.getInt(activity, "coin", 0) == 1000);
            SpUtils.putInt(activity, "coin", 0);
            pick(activity, R.id.iv_video, "video".getBytes());
            assertEquals(3, last(activity).getWordType());
            await(() -> last(activity).getMessage().contains(";"));
            // Only peer 2001 receives the video at once, while for 2004 it is flagged for resend.
            // Either way no read status is tracked, and the stored record has type video and 5
            // from isFirstOrTwoThree.
            assertEquals(!peer.equals("2001"), last(activity).getSendPeerFailNeedResend());
            assertEquals(0, ZimMessageActivity.getReadStatusMap(activity).size());
            RecordNew saved = new RecordNewDao(ZimMessageActivity.getDatabase(activity)).queryChat(Long.parseLong(peer)).get(0);
            assertEquals("video", saved.getType());
            assertEquals(5, saved.isFirstOrTwoThree());
        }
        // Registering 2004 with the backend, reopening with 500 coins and resending clears the
        // flag. Reopening then shows one message with neither resend flag set.
        HttpClient.send(ApiConfig.BASE_URL + "/api/user/register", "application/x-www-form-urlencoded", "nickname=2004".getBytes());
        ZimMessageActivity activity = open("2004", false);
        SpUtils.putInt(activity, "coin", 500);
        resend(activity, 0);
        ZimMessageBean video = last(activity);
        await(() -> !video.getSendPeerFailNeedResend() && activity.findViewById(R.id.send).isEnabled());
        List<ZimMessageBean> reopened = messages(open("2004", false));
        assertEquals(1, reopened.size());
        assertFalse(reopened.get(0).getSendPeerFailNeedResend() || reopened.get(0).isResend());
    }

    @Test
    public void mediaIsFreeForTheFirstThreeMessagesThenMarkedUntilAResendIsPaidFor() throws Exception {
        login("1002");
        ZimMessageActivity activity = open("2001", false);
        // User 1002 sends a text, an image and a voice message, which brings sent_2001 to 3. The
        // fourth and fifth messages, an image and a voice, are added but marked isResend, and the
        // counter stays at 3.
        type(activity, "在吗");
        pick(activity, R.id.iv_image, PNG);
        await(() -> messages(activity).size() == 2);
        record(activity);
        await(() -> messages(activity).size() == 3);
        assertEquals(3, sent("2001"));
        pick(activity, R.id.iv_image, PNG);
        await(() -> messages(activity).size() == 4);
        record(activity);
        await(() -> messages(activity).size() == 5);
        assertTrue(messages(activity).get(3).isResend() && last(activity).isResend());
        assertEquals(3, sent("2001"));
        // With the balance user 1002 starts with, resending the image is refused with a toast, and
        // the mark stays.
        resend(activity, 3);
        assertEquals("赠送钻石，仅能发送文字消息，不能发送图片", latestToastText());
        assertTrue(messages(activity).get(3).isResend());

        // After 500 coins are set, both marked messages resend and the counter reaches 5. A
        // reopened screen then loads all five messages unmarked.
        SpUtils.putInt(activity, "coin", 500);
        resend(activity, 3);
        resend(activity, 4);
        assertEquals(5, sent("2001"));
        List<ZimMessageBean> reopened = messages(open("2001", false));
        assertEquals(5, reopened.size());
        for (ZimMessageBean message : reopened) assertFalse(message.isResend());
    }

    @Test
    public void aCallStartsForAnOnlinePeerOnly() {
        login("1001");
        ZimMessageActivity activity = open("2001", false);
        // The test waits for a started activity because the call starts only after the peer's
        // status arrives. The call intent carries the display name, bindid b2001 and the current
        // user 1001 as channelName.
        click(activity.findViewById(R.id.iv_voice_call));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZimVoiceChatViewActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("晓雪", call.getStringExtra("name"));
        assertEquals("b2001", call.getStringExtra("bindid"));
        assertEquals("1001", call.getStringExtra("channelName"));
        // The call screen prints its arguments as text in its first content child, including the
        // call type.
        ViewGroup screen = Robolectric.buildActivity(ZimVoiceChatViewActivity.class, call).setup().get().findViewById(android.R.id.content);
        assertTrue(((TextView) screen.getChildAt(0)).getText().toString().contains("\"type\":\"语音\""));
        ZimMessageActivity offline = open("2002", false);
        // For the offline peer 2002, the video call only toasts.
        click(offline.findViewById(R.id.iv_video_call));
        await(() -> "当前用户离线中".equals(latestToastText()));
    }
}
