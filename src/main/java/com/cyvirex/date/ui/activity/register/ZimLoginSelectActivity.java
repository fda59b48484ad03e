/*
 * Runs the login choice screen. It records whether the terms checkbox is ticked, shows the app
 * icon and manifest app name, and on first runs reports device identifiers to a server until one
 * activation succeeds. The phone and quick-login entries open the next screen directly when the
 * box is ticked, or first go through AgreeTipsDialog when it is not. The terms and privacy entries
 * open ZimTermsActivity at once. A LoginPhoneEvent from EventBus hides the log-in text and
 * supplies the phone number the quick-login path forwards, and the back key sends the task to the
 * background.
 */
package com.cyvirex.date.ui.activity.register;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.config.AppConfig;
import com.cyvirex.date.message.event.LoginPhoneEvent;
import com.cyvirex.date.model.entity.ActiveData;
import com.cyvirex.date.model.entity.ActiveFlowData;
import com.cyvirex.date.ui.activity.ZimSexSelectActivity;
import com.cyvirex.date.ui.activity.ZimTermsActivity;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.ui.dialog.AgreeTipsDialog;
import com.cyvirex.date.ui.dialog.SignInExpireDialog;
import com.cyvirex.date.utils.DeviceIdUtils;
import com.cyvirex.date.utils.HttpCallback;
import com.cyvirex.date.utils.HttpClient;
import com.cyvirex.date.utils.JsonUtils;
import com.cyvirex.date.utils.ResourceUtils;
import com.cyvirex.date.utils.SpUtils;
import com.cyvirex.date.utils.UserAgentUtils;
import com.cyvirex.date.utils.UserUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZimLoginSelectActivity extends AppCompatActivity {

    /**
     * The terms checkbox; the listener set in onCreate copies its state into agreed.
     */
    @BindView(R.id.login_select)
    CheckBox mCheckBox;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;


    @BindView(R.id.text_log_in)
    TextView mTextLogIn;
    /**
     * Mirrors the checkbox only. Accepting AgreeTipsDialog runs the pending action without
     * changing this flag, so the dialog appears again on the next click while the box is unticked.
     */
    private boolean agreed = false;
    /**
     * Empty until a LoginPhoneEvent arrives; the iv_login path passes it on as the phone extra
     * either way.
     */
    private String phoneNumber = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserUtils.prepareActivity(this);
        ZimChatApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_select_login);
        // Binding must come before anything touches mCheckBox, iv, tv or mTextLogIn. It also
        // precedes EventBus registration, so onGetMessage finds mTextLogIn set.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);


        // isFirstStart is read with default false and written true only if it was false, so after
        // the first run it stays true; the ZimLoginSelectActivity key is written true on every
        // creation.
        boolean isFirstStart = SpUtils.getBoolean(ZimChatApplication.getInstance(), "isFirstStart", false);
        SpUtils.putBoolean(ZimChatApplication.getInstance(), "ZimLoginSelectActivity", true);
        if (!isFirstStart){
            SpUtils.putBoolean(ZimChatApplication.getInstance(),"isFirstStart",true);
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
        // The icon is set before the package lookup that can throw, so a NameNotFoundException
        // leaves the icon in place and only blanks the name.
        try {
            iv.setImageResource(ResourceUtils.getIconRes());
            ApplicationInfo appInfo = ZimChatApplication.getInstance().getPackageManager().getApplicationInfo(ZimChatApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // Manifest meta-data may be absent, in which case the name shown is empty instead of
            // reading from null.
            String appname  = appInfo.metaData != null ? appInfo.metaData.getString("appName") : "";
            tv.setText(appname);
        } catch (PackageManager.NameNotFoundException e) {
            tv.setText("");
        }
        // isFirstActivate becomes true only in the activation success callback, so every creation
        // repeats the request until one succeeds.
        if(!SpUtils.getBoolean(ZimChatApplication.getInstance(), "isFirstActivate", false)){
            activateDevice();
        }


        // Callers pass from=signInExpires to have this screen open with a SignInExpireDialog on
        // top.
        if("signInExpires".equals(getIntent().getStringExtra("from"))){
            SignInExpireDialog signInExpireDialog = new SignInExpireDialog();
            signInExpireDialog.show(getSupportFragmentManager(),"signInExpireDialog");
        }
    }

    @Override
    protected void onDestroy() {
        ZimChatApplication.getInstance().removeActivity(this);
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate so EventBus stops holding
        // this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wraps the action in the Kotlin no-argument callback that AgreeTipsDialog takes. The action
     * runs only if the dialog invokes it, and the dialog is kept in agreeTipsDialog.
     */
    private void showAgreeDialog(AgreeAction action) {
        agreeTipsDialog = new AgreeTipsDialog(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                action.onAgree();
                return null;
            }
        });
        agreeTipsDialog.show(getSupportFragmentManager(),"");
    }

    private AgreeTipsDialog agreeTipsDialog;
    /**
     * One handler serves all eight ids. The ticked and unticked split is repeated per case because
     * an unticked click returns early after showing the dialog, leaving the start to the dialog
     * callback.
     */
    @OnClick({R.id.iv_phone,R.id.PhoneLogin,R.id.iv_login,R.id.wx,R.id.WeChatLogin,R.id.OtherWays,R.id.privacy,R.id.protocol})
    public void onClick(View v) {
        //判断定位
        isLocationEnabled(this);
        // wx, WeChatLogin and OtherWays are listed in @OnClick but fall to default, so clicking
        // them does nothing beyond the location check above.
        switch (v.getId()) {
            case R.id.iv_phone:{
                // Without agreement, the same intent is built inside the callback and the method
                // returns so nothing starts now; with agreement it starts at once.
                if (!agreed){
                    showAgreeDialog(new AgreeAction() {
                        @Override
                        public void onAgree() {
                            Intent intent = new Intent(ZimLoginSelectActivity.this, RegisterInputPhoneActivity.class);
                            intent.putExtra("isBinDing",false);
                            startActivity(intent);
                        }
                    });
                    return;
                }
                Intent intent0 = new Intent(this, RegisterInputPhoneActivity.class);
                intent0.putExtra("isBinDing",false);
                startActivity(intent0);
                break;
            }
            case R.id.PhoneLogin:
                if (!agreed){
                    // This entry alone also shows a toast before the dialog, and its deferred
                    // intent carries no isBinDing extra, unlike the direct path below.
                    Toast.makeText(this, "请先勾选协议", Toast.LENGTH_SHORT).show();
                    showAgreeDialog(new AgreeAction() {
                        @Override
                        public void onAgree() {
                            Intent intent = new Intent(ZimLoginSelectActivity.this, RegisterInputPhoneActivity.class);
                            startActivity(intent);

                        }
                    });
                    return;
                }
                Intent intent = new Intent(this, RegisterInputPhoneActivity.class);
                intent.putExtra("isBinDing",false);
                startActivity(intent);
                break;
            case R.id.iv_login:{
                // The deferred path reads phoneNumber when the dialog callback runs, so a
                // LoginPhoneEvent arriving while the dialog is open is picked up.
                if (!agreed){
                    showAgreeDialog(new AgreeAction() {
                        @Override
                        public void onAgree() {
                            Intent intent = new Intent(ZimLoginSelectActivity.this, ZimSexSelectActivity.class);
                            intent.putExtra("phone",phoneNumber);
                            startActivity(intent);
                        }
                    });
                    return;
                }
                Intent intent0 = new Intent(this, ZimSexSelectActivity.class);
                intent0.putExtra("phone",phoneNumber);
                startActivity(intent0);
                break;
            }
            // Terms and privacy open ZimTermsActivity with isProtocol set to yes or no and do not
            // depend on agreement.
            case R.id.protocol: {
                Intent intent1 = new Intent(this, ZimTermsActivity.class);
                intent1.putExtra("isProtocol", "yes");
                startActivity(intent1);
            }
            break;
            case R.id.privacy: {
                Intent intent2 = new Intent(this, ZimTermsActivity.class);
                intent2.putExtra("isProtocol", "no");
                startActivity(intent2);
            }
            break;
            default:
                break;
        }
    }

    // 提交设备激活参数到后台
    private void activateDevice() {
        String activePath;
        // The endpoint depends on UserUtils.useDeviceActive, and onSuccess compares against the
        // same path to choose how to parse the reply.
        if (!UserUtils.useDeviceActive()) {
            activePath = "/api/activation/info/flow";
        } else {
            activePath = "/api/device/active";
        }
        // All values are strings; the IMEI comes from AppConfig and the oaid from saved
        // preferences, defaulting to empty.
        Map<String, String> params = new HashMap<>();
        // A SocketException while collecting addresses is reported to Bugly and activation is
        // skipped, so the screen still opens and a later start tries again.
        try {
            params.put("imei", AppConfig.IMEI);
            params.put("ipv6", UserUtils.getIpv6Address());
            params.put("channel", "xiaomi_slmjjy");
            params.put("oaid", SpUtils.getString(this, "oaid", ""));
            params.put("androidid", DeviceIdUtils.getAndroidId(this));
            params.put("ua", UserAgentUtils.getUserAgent(this));
            params.put("mac", UserUtils.getMacAddress());
            params.put("packName", ApiConfig.LOCAL_PACKNAME);
        } catch (SocketException e) {

            CrashReport.postCatchedException(e);
            return;
        }
        // activePath is assigned exactly once on each branch, so it is effectively final and the
        // anonymous callback may read it.
        HttpClient.getInstance().request(ApiConfig.BASE_URL + activePath, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The flag is saved before any parsing, so a reply that is empty, not JSON or has
                // a nonzero code still stops further activation attempts.
                SpUtils.putBoolean(ZimChatApplication.getInstance(), "isFirstActivate", true);
                if (activePath.equals("/api/device/active")) {
                    // On the device path the whole reply is parsed as ActiveData and its data is
                    // stored as activeId.
                    ActiveData dataBean = new Gson().fromJson(data, ActiveData.class);
                    SpUtils.putValue(ZimChatApplication.getInstance(), "activeId", dataBean.getData());
                } else {
                    if (data == null || data.length() <= 0){
                        return;
                    }
                    // On the flow path only a JSON reply whose code is 0 is read further, and its
                    // data member is parsed again with Gson as ActiveFlowData.
                    if (JsonUtils.isJson(data)) {
                        JSONObject jsonObject = JSON.parseObject(data);
                        Integer code = jsonObject.getInteger("code");
                        if (code == 0) {
                            ActiveFlowData flowData = new Gson().fromJson(jsonObject.getString("data"), ActiveFlowData.class);
                            String promotionChannel = flowData.getPromotionChannel();
                            // Each value goes to both the in-memory config and saved preferences,
                            // but only when StringUtils.isEmpty returns false for it.
                            if (!StringUtils.isEmpty(promotionChannel)) {
                                AppConfig.PROMOTION_CHANNEL = promotionChannel;
                                SpUtils.putString(ZimChatApplication.getInstance(), "promotionChannel", promotionChannel);
                            }
                            String channelNo = flowData.getChannelNo();
                            if (!StringUtils.isEmpty(channelNo)) {
                                ApiConfig.CHANNEL = channelNo;
                                SpUtils.putString(ZimChatApplication.getInstance(), "channelNo", channelNo);
                            }
                        }
                    }
                }

            }

            // Failures store nothing, so isFirstActivate stays false and the next onCreate
            // retries.
            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Action deferred until the user accepts AgreeTipsDialog, letting each onClick case pass its
     * own intent setup to showAgreeDialog.
     */
    interface AgreeAction {
        void onAgree();
    }

     /**
      * 判断是否开启了GPS或网络定位开关
      *
      * @param context
      * @return true 表示开启
      */
     public static final boolean isLocationEnabled(Context context) {
         LocationManager locationManager
             = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
         // GPS定位
         boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
         // 网络定位
         boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
         return gps || network;
     }

    public void weixin(View view){
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // moveTaskToBack keeps this activity and its task alive in the background, and returning
        // true stops the default back handling that would finish it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回问题
            moveTaskToBack(true);
            return  true;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }


    /**
     * Delivered on the main thread, so touching mTextLogIn here is allowed even if the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LoginPhoneEvent event) {
        mTextLogIn.setVisibility(View.GONE);
        // Stored for the iv_login path, which sends it to ZimSexSelectActivity.
        phoneNumber=event.getPhone();
    }

}
