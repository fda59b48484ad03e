/*
 * Shows the followed-users list. onCreate sets up the window, reads from the intent how many
 * entries to flag as new, binds the views and calls initView. initView attaches a
 * MyCareListAdapter and starts loadData, which posts the stored userid to the list endpoint. When
 * the reply is JSON with code 0 and a data field, the parsed list replaces careList. Then, on the
 * UI thread, its first addFansNum entries are flagged before the adapter receives the list. Failed
 * or malformed replies leave the list unchanged.
 */
package com.cyvirex.date.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.model.entity.ZimCommonBean;
import com.cyvirex.date.ui.adapter.MyCareListAdapter;
import com.cyvirex.date.utils.HttpCallback;
import com.cyvirex.date.utils.HttpClient;
import com.cyvirex.date.utils.JsonUtils;
import com.cyvirex.date.utils.SpUtils;
import com.cyvirex.date.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的关注列表页面
 */

public class ZimMyCareListActivity extends AppCompatActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    /**
     * Created in initView before loadData is called, so the response callback always finds it set.
     */
    private MyCareListAdapter adapter;
    /**
     * Reassigned, not appended to, on each successful response, so earlier results are dropped.
     */
    private List<ZimCommonBean> careList = new ArrayList<>();
    /**
     * Number of leading entries to flag as new, taken from the "add_fans_num" extra; 0 when the
     * extra is absent, which flags none.
     */
    private int addFansNum = 0;

    /**
     * Bound by ButterKnife to the back view; finishing returns to whichever screen started this
     * one.
     */
    @OnClick({R.id.back})
    public void onClick(View view){
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        if (UserUtils.debugMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                 WindowManager.LayoutParams.FLAG_SECURE);
        }
        UserUtils.initWindow(this);
        setContentView(R.layout.activity_relate);
        // Must be read before initView starts the request, because the response handler compares
        // every index against it.
        addFansNum = getIntent().getIntExtra("add_fans_num", 0);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        // Binding must come before initView, which uses mTitle and recyclerView; they are null
        // until bound.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        mTitle.setText("关注列表");
        adapter = new MyCareListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Only the path is passed; loadData prefixes ApiConfig.BASE_URL.
        loadData("/api/attention/list");
    }

    /**
     * Sends the userid stored in SpUtils as the only POST field, with an empty string when none is
     * stored. The reply is handled in the HttpCallback, and adapter changes are posted to the main
     * thread.
     */
    private void loadData(String url) {
        String userid = SpUtils.getString(getApplicationContext(), "userid", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        HttpClient.getInstance().post(ApiConfig.BASE_URL + url, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Empty or non-JSON bodies are ignored without any message to the user.
                if (!TextUtils.isEmpty(response) && response.length() > 0) {
                    if (JsonUtils.isJson(response)) {
                        final JSONObject json = JSON.parseObject(response);
                        int code = json.getInteger("code");
                        // Only code 0 together with a non-null data field updates the list; any
                        // other code is silently ignored.
                        if (json.getString("data") != null && code == 0) {
                            careList = JSON.parseArray(json.getString("data"), ZimCommonBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // the first addFansNum entries are marked as new
                                    for (int i = 0; i < careList.size(); i++) {
                                        // Example: with addFansNum 2 and five entries, indexes 0
                                        // and 1 get true and indexes 2 to 4 get false. Every entry
                                        // is set explicitly, so no stale flag carries over.
                                        if (addFansNum > i) {
                                            careList.get(i).setAddNew(true);
                                        } else {
                                            careList.get(i).setAddNew(false);
                                        }
                                    }
                                    // The flagged list is handed to the adapter in one call.
                                    adapter.replaceData(careList);
                                }
                            });
                        }
                    }
                }

            }

            // Network errors are dropped; the list keeps whatever it showed before.
            @Override
            public void onFailure(String error) {

            }
        });
    }
}
