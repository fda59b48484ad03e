/*
 * Form state lives in the views plus two fields, sex and photoUrl, which setSex and the upload
 * callback write and register reads when it builds the request. A picked image is copied into the
 * cache directory and uploaded on a plain thread, and the result returns to the UI thread. The ok
 * button checks nickname, then age, then the terms box. If the box is unticked, a dialog is given
 * an action over callback, whose onAction ticks the box and registers. A well-formed successful
 * reply makes register store the returned user's id, name, photo and age through SpUtils.
 */
package com.cyvirex.date.ui.activity.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.model.entity.ZimCommonBean;
import com.cyvirex.date.ui.activity.ZimTermsActivity;
import com.cyvirex.date.ui.dialog.AgreeTipsDialog;
import com.cyvirex.date.utils.HttpCallback;
import com.cyvirex.date.utils.HttpClient;
import com.cyvirex.date.utils.JsonUtils;
import com.cyvirex.date.utils.OssUploadUtils;
import com.cyvirex.date.utils.SpUtils;
import com.cyvirex.date.utils.UserUtils;
import com.cyvirex.date.widget.ZimWheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Random;

/**
 * 注册资料: photo, nickname, gender and age, then the register request. Without the terms agreed,
 * the agreement dialog asks first.
 */
public class ZimBoyRegisterActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognize the picker's result.
     */
    static final int PICK_PHOTO = 1;

    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.nickName)
    EditText nickName;
    @BindView(R.id.register_boy_tv)
    TextView boyTv;
    @BindView(R.id.ll_terms)
    LinearLayout ll_terms;
    @BindView(R.id.age_wv)
    ZimWheelView age_wv;
    @BindView(R.id.text_log_in)
    TextView mTextLogIn;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_man)
    LinearLayout ll_man;
    @BindView(R.id.ll_women)
    LinearLayout ll_women;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_women)
    TextView tv_women;
    @BindView(R.id.iv_man)
    ImageView iv_man;
    @BindView(R.id.iv_women)
    ImageView iv_woman;

    /** "1" man, "2" woman. */
    private String sex = "1";
    /** The uploaded photo's URL, "" until one is uploaded. */
    private String photoUrl = "";

    /**
     * Lets helper objects call back into the activity: onAction with no data, onResult with two
     * strings.
     */
    public interface ZimBoyRegisterCallback {
        void onAction();

        void onResult(String value, String result);
    }

    /** onAction: the terms are agreed in the dialog, so register; onResult: the photo at value was uploaded to result, or "" on failure. */
    private final ZimBoyRegisterCallback callback = new ZimBoyRegisterCallback() {
        @Override
        public void onAction() {
            // Ticks the box first, so the ok button's terms check also passes on later taps.
            ll_terms.setSelected(true);
            register();
        }

        @Override
        public void onResult(String value, String result) {
            // photoUrl and the preview stay as they were, so register sends the previous URL or
            // "".
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(ZimBoyRegisterActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                return;
            }
            photoUrl = result;
            // The preview is loaded from value rather than from the uploaded result.
            UserUtils.loadImage(photo, ZimBoyRegisterActivity.this, value);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserUtils.prepareActivity(this);
        setContentView(R.layout.activity_boy_register);
        // Must follow setContentView, since binding looks views up in the inflated layout; every
        // @BindView field is null before it.
        ButterKnife.bind(this);
        age_wv.setOnSelected(new ZimBoyRegisterSelectionConsumer(this));
        // The row's own selected flag is the whole record of agreement that the ok check reads.
        ll_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });
        // Makes the highlight match the default sex of "1" from the start.
        setSex("1");
    }

    @OnClick({R.id.photo, R.id.text_log_in, R.id.tv_birthday, R.id.ll_man, R.id.ll_women, R.id.ok, R.id.random_name,
            R.id.privacy, R.id.protocol, R.id.register_back, R.id.random_birday, R.id.msg_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
                break;
            }
            case R.id.random_name: {
                String[] names = getResources().getStringArray(R.array.random_names);
                // nextInt(length) yields 0 to length-1, so with 5 names it picks an index from 0
                // to 4; an empty array would make nextInt throw.
                new ZimBoyRegisterInputConsumer(this).invoke(names[new Random().nextInt(names.length)]);
                break;
            }
            case R.id.ll_man:
                setSex("1");
                break;
            case R.id.ll_women:
                setSex("2");
                break;
            case R.id.tv_birthday:
                // The wheel stays visible until onValueSelected hides it.
                age_wv.setVisibility(View.VISIBLE);
                break;
            case R.id.random_birday:
                age_wv.pickRandom();
                break;
            case R.id.ok:
                // Only the first failing check is reported; the trim makes a blank name like "  "
                // fail here even when the age is also empty.
                if (TextUtils.isEmpty(nickName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvBirthday.getText())) {
                    Toast.makeText(this, "请选择年龄", Toast.LENGTH_SHORT).show();
                } else if (!ll_terms.isSelected()) {
                    // The dialog is shown with an empty tag.
                    new AgreeTipsDialog(new ZimBoyRegisterNoArgAction(callback)).show(getSupportFragmentManager(), "");
                } else {
                    register();
                }
                break;
            case R.id.protocol: {
                Intent intent = new Intent(this, ZimTermsActivity.class);
                // "yes" opens the agreement; "no" below, like any other value, opens the privacy
                // policy.
                intent.putExtra("isProtocol", "yes");
                startActivity(intent);
                break;
            }
            case R.id.privacy: {
                Intent intent = new Intent(this, ZimTermsActivity.class);
                intent.putExtra("isProtocol", "no");
                startActivity(intent);
                break;
            }
            case R.id.register_back:
                finish();
                break;
            case R.id.text_log_in:
                startActivity(new Intent(this, ZimLoginSelectActivity.class));
                break;
            // msg_contact is listed in @OnClick but has no case, so its click does nothing.
            default:
                break;
        }
    }

    private void setSex(String sex) {
        this.sex = sex;
        // Any value other than "1" highlights woman, while sex keeps the exact string passed in.
        boolean man = "1".equals(sex);
        tv_man.setSelected(man);
        iv_man.setSelected(man);
        tv_women.setSelected(!man);
        iv_woman.setSelected(!man);
    }

    /** The picked photo is copied, uploaded off the UI thread, and its URL handed back on it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick and a result without a URI all return here, leaving
        // photoUrl unchanged.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fixed name, so each pick overwrites the previous cached copy.
                File file = new File(getCacheDir(), "register_photo");
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                } catch (Exception e) {
                    // A failed copy ends the thread quietly: there is no upload, no toast, and
                    // photoUrl is left unchanged.
                    return;
                }
                // Called on this background thread; its result is passed on as is.
                String url = OssUploadUtils.uploadFile(file.getPath());
                // Hops back to the UI thread before anything that may touch the views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new ZimBoyRegisterStringConsumer(callback, file.getPath()).invoke(url);
                    }
                });
            }
        }).start();
    }

    public void onInputReceived(String name) {
        nickName.setText(name);
    }

    /**
     * The wheel is hidden again once an age is chosen; this text is the age that register sends.
     */
    public void onValueSelected(String age) {
        tvBirthday.setText(age);
        age_wv.setVisibility(View.GONE);
    }

    private void register() {
        // The request carries the four form fields; photo is "" until an upload has succeeded.
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", nickName.getText().toString().trim());
        params.put("sex", sex);
        params.put("age", tvBirthday.getText().toString());
        params.put("photo", photoUrl);
        HttpClient.getInstance().post(ApiConfig.BASE_URL + "/api/user/register", params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A reply that is not JSON, has a non-zero code or has no data field ends here
                // without storing anything.
                if (!JsonUtils.isJson(response)) {
                    return;
                }
                JSONObject json = JSON.parseObject(response);
                // Only code 0 with data present counts as success; for example, code 1 returns
                // before any parsing.
                if (json.getIntValue("code") != 0 || json.getString("data") == null) {
                    return;
                }
                ZimCommonBean user = JSON.parseObject(json.getString("data"), ZimCommonBean.class);
                SpUtils.putString(ZimBoyRegisterActivity.this, "userid", user.getUserid());
                SpUtils.putString(ZimBoyRegisterActivity.this, "userName", user.getNickname());
                SpUtils.putString(ZimBoyRegisterActivity.this, "photoUrl", user.getPhoto());
                SpUtils.putString(ZimBoyRegisterActivity.this, "age", user.getAge());
                // The toast is posted with runOnUiThread, so it shows on the UI thread whichever
                // thread delivers onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ZimBoyRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                // The error text is not shown; only a fixed failure toast appears.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ZimBoyRegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
