/*
 * Runs one chat screen. Stored RECORD_NEW rows fill a list held by ZimMessageViewModel and shown
 * by ZimMessageAdapter; each new message is stored, appended and posted to the backend. Text goes
 * through sendWordMessage, which also requests an AI reply whose callback re-enables the send
 * button. Images and voice go through sendMedia, which uses the stored coins and ChatGuard to
 * either deliver a message or keep it locally with a resend mark. Videos are copied, compressed,
 * uploaded and sent by sendVideoMessage, and readStatusMap plus ZimVideoUploadingRefreshList link
 * each upload back to its list position.
 */
package com.cyvirex.date.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.dao.RecordNew;
import com.cyvirex.date.dao.RecordNewDao;
import com.cyvirex.date.model.entity.ZimCommonBean;
import com.cyvirex.date.model.entity.ZimEventBean;
import com.cyvirex.date.model.entity.ZimMessageBean;
import com.cyvirex.date.model.entity.ZimVideoUploadingRefreshList;
import com.cyvirex.date.ui.adapter.ZimHiAdapter;
import com.cyvirex.date.ui.adapter.ZimMessageAdapter;
import com.cyvirex.date.ui.dialog.ReSendDialog;
import com.cyvirex.date.utils.ChatGuard;
import com.cyvirex.date.utils.HttpCallback;
import com.cyvirex.date.utils.HttpClient;
import com.cyvirex.date.utils.JsonUtils;
import com.cyvirex.date.utils.SpUtils;
import com.cyvirex.date.utils.UserUtils;
import com.cyvirex.date.widget.NoPasteEditText;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面: the chat with one anchor, opened with the anchor's "anchorId", "name" and "photo"
 * (and "isFreeChat"). Text, hi lines, images, photos, voice, video and gifts are stored, shown and
 * sent; media costs the anchor's price in coins ("anchor_msg_price" + id, 100 by default), and an
 * unpaid or undelivered message shows a resend mark.
 */
public class ZimMessageActivity extends AppCompatActivity {
    /**
     * Request codes for onActivityResult. TYPES turns a wordType, used as an index, into the
     * stored type string, and indexOf turns it back, giving -1 for a type not in the list.
     */
    static final int PICK_IMAGE = 1;
    static final int PICK_VIDEO = 2;
    static final int TAKE_PHOTO = 3;
    static final List<String> TYPES = Arrays.asList("text", "image", "voice", "video");

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.ryHi)
    RecyclerView ryHi;
    @BindView(R.id.bar_edit_text)
    NoPasteEditText barEditText;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.send)
    TextView send;

    private String anchorId;
    private int realAnchorId;
    private String peerName;
    /** The anchor's photo, which the chat list keeps beside the name and calls hand on as peerPhoto. */
    private String nickname;
    private boolean freeChat;
    private int price;
    private List<ZimMessageBean> messageList;
    private ZimMessageAdapter adapter;
    private SQLiteDatabase database;
    private RecordNewDao entityDao;
    /** Videos being compressed and uploaded: send time to list position. */
    private final Map<Long, Integer> readStatusMap = new ConcurrentHashMap<>();
    /**
     * Set by requestUserInfo from the HTTP callback, and null until a reply with code 0 arrives.
     */
    private ZimCommonBean userBean;
    /**
     * Non-null only while a voice message is being recorded, which is how toggleRecording tells
     * its start tap from its stop tap.
     */
    private MediaRecorder recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserUtils.prepareActivity(this);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        anchorId = getIntent().getStringExtra("anchorId");
        // The "anchorId" extra must be a decimal integer string, because Integer.parseInt throws
        // on null or other text and ends onCreate. Elsewhere the same string is parsed with
        // Long.parseLong as the chat id.
        realAnchorId = Integer.parseInt(anchorId);
        peerName = getIntent().getStringExtra("name");
        nickname = getIntent().getStringExtra("photo");
        freeChat = getIntent().getBooleanExtra("isFreeChat", false);
        // The per-anchor price is read once, when the screen opens. When no price is stored, 100
        // coins is used.
        price = SpUtils.getInt(this, "anchor_msg_price" + anchorId, 100);
        // The message list comes from the ViewModel, so it outlives a recreated activity.
        // loadMessages clears it before refilling, so reloading does not duplicate items.
        ZimMessageViewModel viewModel = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(ZimMessageViewModel.class),
                new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this), new CreationExtrasProducer(null, this)).getValue();
        messageList = viewModel.getMessageList();
        database = RecordNewDao.openDatabase(this);
        entityDao = new RecordNewDao(database);

        adapter = new ZimMessageAdapter(messageList);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                ZimMessageBean bean = messageList.get(position);
                // Any child click on an item opens the resend dialog. The dialog gets the coin
                // balance and price as they are at the moment of the tap.
                new ReSendDialog(new ResendListener(bean, ZimMessageActivity.this, getCoin(), price, realAnchorId))
                        .show(getSupportFragmentManager(), "resend");
            }
        });
        ZimHiAdapter hiAdapter = new ZimHiAdapter(Arrays.asList(getResources().getStringArray(R.array.hi_list)));
        ryHi.setLayoutManager(new LinearLayoutManager(this));
        ryHi.setAdapter(hiAdapter);
        hiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                String line = hiAdapter.getData().get(position);
                // A hi line is passed as both the shown text and the recorded text, with fromHi
                // set to true.
                new SendHiMessageBindRealAction(ZimMessageActivity.this, line, line).invoke();
            }
        });
        // Registering before the first load lets onVideoUploaded receive upload events. onDestroy
        // unregisters, so events stop reaching a finished screen.
        EventBus.getDefault().register(this);
        // First the stored messages are shown, then the coin balance already stored, then the
        // network request for the user's info.
        loadMessages();
        forwardRefresh();
        requestUserInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.send, R.id.iv_image, R.id.iv_camera, R.id.iv_voice, R.id.iv_video, R.id.iv_voice_call, R.id.iv_video_call, R.id.iv_gift})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send: {
                // The text is trimmed first, so blank or whitespace-only input sends nothing.
                String msg = barEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    new SendMessageBindRealAction(this, msg, msg).invoke();
                }
                break;
            }
            case R.id.iv_image:
                pick("image/*", PICK_IMAGE);
                break;
            case R.id.iv_camera:
                // The permission request is asynchronous, and PermissionCallback receives its
                // result. The camera opens on this tap only if CAMERA is already granted at this
                // moment.
                XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new PermissionCallback(this));
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                }
                break;
            case R.id.iv_voice:
                toggleRecording();
                break;
            case R.id.iv_video:
                pick("video/*", PICK_VIDEO);
                break;
            case R.id.iv_voice_call:
                requestCall("语音");
                break;
            case R.id.iv_video_call:
                requestCall("视频");
                break;
            case R.id.iv_gift:
                // The gift is a fixed rose: the text "[礼物]玫瑰" and the gift name "玫瑰" are passed
                // with the user's id and the anchor's id.
                new SendGiftAction(this, "[礼物]玫瑰", UserUtils.getUserId(), anchorId, "玫瑰").invoke();
                break;
            default:
                break;
        }
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    /** Picked media is copied to the cache, then an image is uploaded and a video compressed, off the UI thread. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without an Intent, is ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The camera's bitmap comes in the "data" extra. It is written as PNG to a cache file
        // named with the current time, and a failed write drops the photo without a message.
        if (requestCode == TAKE_PHOTO && data.getParcelableExtra("data") != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                return;
            }
            new Thread(() -> UploadImageMessageKt.uploadImageMessage(file.getPath(), this)).start();
        } else if (data.getData() != null && (requestCode == PICK_IMAGE || requestCode == PICK_VIDEO)) {
            Uri uri = data.getData();
            // sendTime is the key for the whole video path: it names the cache copy, keys
            // readStatusMap and becomes the send time stored with the message.
            long sendTime = System.currentTimeMillis();
            // A picked video gets a placeholder item at the end before any copying starts.
            // position is that item's index, and later steps use it to update the item. A picked
            // image gets no item until it has been uploaded.
            int position = messageList.size();
            if (requestCode == PICK_VIDEO) {
                messageList.add(new ZimMessageBean(3, uri.toString(), sendTime));
                adapter.notifyItemInserted(position);
                readStatusMap.put(sendTime, position);
            }
            new Thread(() -> {
                File file = new File(getCacheDir(), "media_" + sendTime);
                // The content is copied to a cache file because the upload and compression steps
                // take file paths. If the open or the copy fails, including a null stream, the
                // screen shows 文件读取失败 and stops, and a video's placeholder stays in the list.
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                } catch (Exception e) {
                    ToastUtils.showShort("文件读取失败");
                    return;
                }
                if (requestCode == PICK_IMAGE) {
                    UploadImageMessageKt.uploadImageMessage(file.getPath(), this);
                } else {
                    // VideoCompressTask runs on this same background thread, because run() is
                    // called directly rather than started as a new thread.
                    new VideoCompressTask(file.getPath(), this, position, sendTime).run();
                }
            }).start();
        }
    }

    /** The first tap starts recording a voice message, the second stops it and sends it. */
    private void toggleRecording() {
        // Every recording uses the same cache file name, so each new recording overwrites the
        // previous one.
        File voiceFile = new File(getCacheDir(), "voice.amr");
        if (recorder == null) {
            recorder = new MediaRecorder();
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(voiceFile.getPath());
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                // If any setup step fails, the recorder is released and set back to null, so the
                // next tap tries to start recording again.
                recorder.release();
                recorder = null;
                ToastUtils.showShort("录音失败");
            }
        } else {
            try {
                // stop throws a RuntimeException when the recording holds no valid data. The
                // recorder is still released and the upload of voiceFile still starts.
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded
            }
            recorder.release();
            recorder = null;
            new Thread(() -> UploadAudioMessageKt.uploadAudioMessage(voiceFile.getPath(), this)).start();
        }
    }

    private void requestCall(String type) {
        HashMap<String, String> params = new HashMap<>();
        // The status query asks about the anchor, so it sends the anchor's id as userid.
        params.put("userid", anchorId);
        HttpClient.getInstance().post(ApiConfig.BASE_URL + "/api/user/status", params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A non-JSON reply or a missing data object gives a null status and bindId, and a
                // failed request gives the same nulls. In every case SendChatRunnable decides on
                // the UI thread.
                JSONObject data = JsonUtils.isJson(response) ? JSON.parseObject(response).getJSONObject("data") : null;
                String status = data == null ? null : data.getString("status");
                String bindId = data == null ? null : data.getString("bindId");
                runOnUiThread(new SendChatRunnable(status, new ZimEventBean(type, bindId), ZimMessageActivity.this, Long.parseLong(anchorId)));
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(new SendChatRunnable(null, new ZimEventBean(type, null), ZimMessageActivity.this, Long.parseLong(anchorId)));
            }
        });
    }

    private void requestUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserId());
        HttpClient.getInstance().post(ApiConfig.BASE_URL + "/api/user/info", params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (JsonUtils.isJson(response) && JSON.parseObject(response).getIntValue("code") == 0) {
                    // userBean is set on the HTTP callback thread. CoinSaver then runs on the UI
                    // thread.
                    userBean = JSON.parseObject(JSON.parseObject(response).getString("data"), ZimCommonBean.class);
                    runOnUiThread(new CoinSaver(ZimMessageActivity.this));
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private int getCoin() {
        // The balance is read from shared preferences on every call, and is 0 when nothing is
        // stored.
        return SpUtils.getInt(this, "coin", 0);
    }

    private void setSending(boolean sending) {
        // Sending disables the send button, and onSendFinished enables it again.
        send.setEnabled(!sending);
    }

    /** Loads this chat's stored messages into the list. */
    private void loadMessages() {
        List<RecordNew> records = entityDao.queryChat(Long.parseLong(anchorId));
        messageList.clear();
        for (RecordNew record : records) {
            // An unknown or null stored type gives wordType -1.
            ZimMessageBean bean = new ZimMessageBean(TYPES.indexOf(record.getType()), record.getContent(), record.getSendTime());
            bean.setResend(record.isReSend());
            bean.setSendPeerFailNeedResend(record.getSendPeerFailNeedResend());
            messageList.add(bean);
        }
        adapter.notifyDataSetChanged();
        // The hi list's visibility is worked out from the same rows that were just loaded.
        UpdateHiVisibilityKt.updateHiVisibility(this, records);
    }

    /** Stores a message of this chat and keeps it as the chat's last one. */
    private void saveRecord(String type, String content, long sendTime, boolean isReSend) {
        RecordNew recordNew = new RecordNew();
        recordNew.setContent(content);
        // Both the chat id and the receiver are the anchor. The sender is the user's id, which
        // must parse as a long.
        recordNew.setChatId(Long.parseLong(anchorId));
        recordNew.setSenderId(Long.parseLong(UserUtils.getUserId()));
        recordNew.setReceiverId(Long.parseLong(anchorId));
        recordNew.setSendTime(sendTime);
        recordNew.setType(type);
        recordNew.setRealAnchorID(realAnchorId);
        // messageId is sendTime divided by 10, so sendTime 1700000000123 gives 170000000012. A
        // resend that reuses its send time gets the same id, so insert replaces the stored row
        // instead of adding one.
        recordNew.setMessageId(sendTime / 10);
        // The first-or-two-three value is taken from ChatGuard for this anchor at save time. The
        // text field is left null.
        recordNew.setFirstOrTwoThree(ChatGuard.chatHelper.queryFirstOrTwoThree(anchorId));
        recordNew.setReSend(isReSend);
        entityDao.insert(recordNew);
        ChatGuard.chatHelper.saveRecord(content, anchorId, database, peerName, nickname);
    }

    /** Shows a new message at the end of the list. */
    private void addMessage(int wordType, String content, long sendTime, boolean isReSend) {
        ZimMessageBean bean = new ZimMessageBean(wordType, content, sendTime);
        bean.setResend(isReSend);
        messageList.add(bean);
        // The new item is inserted at the end and the list scrolls to it. Hi visibility is
        // recomputed from a fresh query, and because callers save before adding, that query
        // already includes the new record.
        adapter.notifyItemInserted(messageList.size() - 1);
        rvMessage.scrollToPosition(messageList.size() - 1);
        UpdateHiVisibilityKt.updateHiVisibility(this, entityDao.queryChat(Long.parseLong(anchorId)));
    }

    private void postMessage(String type, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserId());
        params.put("peerId", anchorId);
        params.put("type", type);
        params.put("content", content);
        // The result goes only to SimpleCallback. The stored record and the list item stay as they
        // are, whatever the reply.
        HttpClient.getInstance().post(ApiConfig.BASE_URL + "/api/message/send", params, new SimpleCallback());
    }

    /**
     * Sends an image or voice message: stored and shown at once, sent to the anchor only when the
     * coins cover the price or the first messages are free, otherwise marked for resend. A resend
     * updates the marked item and keeps its send time, so its stored row is replaced.
     */
    private void sendMedia(int wordType, String url, boolean isResend) {
        // A message is unpaid when the balance is below the price and ChatGuard does not allow
        // free media. With price 100, 80 coins is unpaid unless canSendMedia returns true, and 100
        // coins is paid. No coins are deducted here.
        boolean unpaid = getCoin() < price && !ChatGuard.chatHelper.canSendMedia(anchorId);
        long sendTime = System.currentTimeMillis();
        // This loop runs only for a resend. It searches from the newest item for a marked item
        // with the same type and URL, takes that item's send time and updates its mark. If nothing
        // matches, sendTime stays the current time, so a new row is stored but no item is added.
        for (int i = messageList.size() - 1; isResend && i >= 0; i--) {
            ZimMessageBean bean = messageList.get(i);
            if (bean.getWordType() == wordType && bean.isResend() && url.equals(bean.getMessage())) {
                sendTime = bean.getSendTime();
                bean.setResend(unpaid);
                adapter.notifyItemChanged(i);
                break;
            }
        }
        saveRecord(TYPES.get(wordType), url, sendTime, unpaid);
        // A first send adds a new item. A resend has already updated its item in the loop above.
        if (!isResend) {
            addMessage(wordType, url, sendTime, unpaid);
        }
        // Only a paid or free message reaches the backend and ChatGuard's record. An unpaid one
        // stays local with its resend mark.
        if (!unpaid) {
            postMessage(TYPES.get(wordType), url);
            ChatGuard.chatHelper.recordMessage(url, anchorId);
        }
    }

    private void sendVoiceMessage(String url, boolean isResend) {
        sendMedia(2, url, isResend);
    }

    public String getAnchorId() {
        return anchorId;
    }

    public ZimCommonBean getUserBean() {
        return userBean;
    }

    /** Shows the stored coin balance. */
    public void forwardRefresh() {
        tvCoin.setText("钻石 " + getCoin());
    }

    public boolean isFreeChat() {
        return freeChat;
    }

    /** Sends the uploaded voice message at url, from any thread. */
    public void postMessageToUi(String url) {
        // Voice uploads finish off the UI thread. The send is posted to the UI thread because it
        // changes the list and its views.
        runOnUiThread(() -> sendVoiceMessage(url, false));
    }

    /** Has the backend audit the uploaded image at url; ImageSendRunnable sends it if it passes. */
    public void sendImageMessage(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        HttpClient.getInstance().post(ApiConfig.BASE_URL + "/api/image/audit", params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The reply's data field is passed on as the audit code. A non-JSON reply or a
                // failed request passes null, and ImageSendRunnable decides on the UI thread.
                String code = JsonUtils.isJson(response) ? JSON.parseObject(response).getString("data") : null;
                runOnUiThread(new ImageSendRunnable(code, ZimMessageActivity.this, url));
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(new ImageSendRunnable(null, ZimMessageActivity.this, url));
            }
        });
    }

    /**
     * The anchor argument is not used: sendMedia sends to this screen's anchor.
     */
    public void sendImageMessage(String url, String anchor, boolean isResend) {
        sendMedia(1, url, isResend);
    }

    public void sendTextMessage(String msg, String anchor, String unSoftMsg) {
        sendTextMessage(msg, anchor, unSoftMsg, false);
    }

    /** Sends a text; fromHi marks the anchor's hi list as used. */
    public void sendTextMessage(String msg, String anchor, String unSoftMsg, boolean fromHi) {
        if (fromHi) {
            // The flag is stored under "hi_" plus the anchor id before the text is sent.
            SpUtils.putBoolean(this, "hi_" + anchor, true);
        }
        sendWordMessage(msg, UserUtils.getUserId(), anchor, fromHi);
        // ChatGuard records unSoftMsg, which can differ from the msg that is shown and stored.
        ChatGuard.chatHelper.recordMessage(unSoftMsg, anchor);
    }

    /** Stores, shows and sends a text to realPeerId, then asks for the AI reply, which ends the sending state. */
    public void sendWordMessage(String msg, String userid, String realPeerId, boolean fromHi) {
        // The send button stays disabled until AiReplyCallback reports, whether the request fails
        // or succeeds.
        setSending(true);
        long sendTime = System.currentTimeMillis();
        // The text is saved, shown and posted before the AI request is made. A text message is
        // never marked for resend.
        saveRecord("text", msg, sendTime, false);
        addMessage(0, msg, sendTime, false);
        postMessage("text", msg);
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        // The AI request passes the peer under the name anchorId, together with the text.
        params.put("anchorId", realPeerId);
        params.put("message", msg);
        HttpClient.getInstance().post(ApiConfig.BASE_URL + "/api/ai/reply", params, new AiReplyCallback(this));
    }

    /**
     * Sends the uploaded video at url to the peer, then saves it: SaveVideoFirstAction when the
     * peer got it, SaveVideoRetryAction when not. A resend finds its item by the send time.
     */
    public void sendVideoMessage(String url, String peerId, int givenPosition, long sendTime, boolean isResend) {
        setSending(true);
        int position = givenPosition;
        // A resend searches the whole list, and the last item whose send time equals sendTime
        // wins. If none matches, the given position is kept.
        if (isResend) {
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getSendTime() == sendTime) {
                    position = i;
                }
            }
        }
        // The balance is read when the video is sent, not when the reply arrives. Both save
        // actions get that value together with the price.
        int coin = getCoin();
        int finalPosition = position;
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserId());
        params.put("peerId", peerId);
        params.put("type", "video");
        params.put("content", url);
        HttpClient.getInstance().post(ApiConfig.BASE_URL + "/api/message/send", params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // On success, a resent item loses its delivery-failure mark before
                // SaveVideoFirstAction runs.
                if (isResend) {
                    messageList.get(finalPosition).setSendPeerFailNeedResend(false);
                }
                new SaveVideoFirstAction(url, peerId, sendTime, realAnchorId, coin, price, ZimMessageActivity.this, isResend, finalPosition).invoke();
            }

            @Override
            public void onFailure(String error) {
                // The video is saved even when the send fails. Note that here the position comes
                // before isResend, the reverse of the order passed to SaveVideoFirstAction.
                new SaveVideoRetryAction(url, peerId, sendTime, realAnchorId, coin, price, ZimMessageActivity.this, finalPosition, isResend).invoke();
            }
        });
    }

    /** A video has been uploaded and saved: its item shows the uploaded one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploaded(ZimVideoUploadingRefreshList event) {
        // An event whose position is past the end of the list is ignored. Otherwise the item at
        // that position takes the uploaded URL and resend mark in place of the placeholder content
        // URI.
        if (event.getDone() && event.getPosition() < messageList.size()) {
            ZimMessageBean bean = messageList.get(event.getPosition());
            bean.setMessage(event.getUrl());
            bean.setResend(event.isReSend());
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    /**
     * These static accessors let the helper classes in this package reach the activity's private
     * fields. They return the live objects, not copies, so changes made through them show up here.
     */
    public static String getAnchorId(ZimMessageActivity activity) {
        return activity.anchorId;
    }

    /** Media costs coins while the chat is not free. */
    public static boolean isDiamondMode(ZimMessageActivity activity) {
        return !activity.freeChat;
    }

    public static void forwardShowTip(ZimMessageActivity activity, String tip) {
        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
    }

    public static void forwardSendText(ZimMessageActivity activity, String message) {
        // The message is sent as plain text, not from the hi list, with the same string as the
        // shown and the recorded text.
        activity.sendTextMessage(message, activity.anchorId, message);
    }

    public static void forwardSendVoice(ZimMessageActivity activity, String message) {
        // The voice message is sent as a resend, so it updates the marked voice item with the same
        // URL instead of adding a new item.
        activity.sendVoiceMessage(message, true);
    }

    /** Uploads the compressed video at url off the UI thread, then sends it. */
    public static void forwardSendRecord(ZimMessageActivity activity, String url, int position, long sendTime) {
        // The coroutine runs on the IO dispatcher in GlobalScope, so its lifetime is not tied to
        // this activity. The lambda passes its continuation to the suspending uploadVideoMessage.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> UploadVideoMessageKt.uploadVideoMessage(url, activity, position, sendTime, continuation));
    }

    public static RecordNewDao getEntityDao(ZimMessageActivity activity) {
        return activity.entityDao;
    }

    public static SQLiteDatabase getDatabase(ZimMessageActivity activity) {
        return activity.database;
    }

    public static String getPeerName(ZimMessageActivity activity) {
        return activity.peerName;
    }

    public static String getNickname(ZimMessageActivity activity) {
        return activity.nickname;
    }

    /**
     * The map is a ConcurrentHashMap, so helpers can read and change it from background threads.
     */
    public static Map<Long, Integer> getReadStatusMap(ZimMessageActivity activity) {
        return activity.readStatusMap;
    }

    public static List<ZimMessageBean> getMessageList(ZimMessageActivity activity) {
        return activity.messageList;
    }

    public static ZimMessageAdapter getAdapter(ZimMessageActivity activity) {
        return activity.adapter;
    }

    /** Ends the sending state, from any thread. */
    public static void onSendFinished(ZimMessageActivity activity) {
        // The change is posted to the UI thread so that AiReplyCallback can call this from an HTTP
        // callback thread.
        activity.runOnUiThread(() -> activity.setSending(false));
    }

    public static void reloadMessages(ZimMessageActivity activity) {
        // This clears the list and reloads every stored row, which drops items that are not stored
        // yet, such as a video placeholder.
        activity.loadMessages();
    }
}
