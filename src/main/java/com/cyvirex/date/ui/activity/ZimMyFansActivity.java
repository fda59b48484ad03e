/*
 * Shows the user's fans list. onCreate sets up the window, reads from the intent how many entries
 * to flag as new, binds the views and calls initView. initView installs a
 * RecyclerViewBugLayoutManager and a MyFansListAdapter, then starts loadData, which posts the
 * stored userid to the fans endpoint. A reply that is JSON with code 0 and a data field replaces
 * fansList, and its first addFansNum entries are flagged inside the callback itself. Only the
 * adapter update is posted to the UI thread. Errors and malformed replies change nothing.
 */
package com.cyvirex.date.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.config.RecyclerViewBugLayoutManager;
import com.cyvirex.date.model.entity.ZimCommonBean;
import com.cyvirex.date.ui.adapter.MyFansListAdapter;
import com.cyvirex.date.utils.HttpCallback;
import com.cyvirex.date.utils.HttpClient;
import com.cyvirex.date.utils.JsonUtils;
import com.cyvirex.date.utils.SpUtils;
import com.cyvirex.date.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的粉丝列表页面
 */

public class ZimMyFansActivity extends AppCompatActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    /**
     * Built in initView before loadData runs, so the callback's runnable can use it.
     */
    private MyFansListAdapter adapter;
    /**
     * Reassigned from each successful response; the adapter is then given the new list.
     */
    private List<ZimCommonBean> fansList = new ArrayList<>();
    /**
     * Leading entries to flag as new, from the "add_fans_num" extra; the default of 0 flags none.
     */
    private int addFansNum = 0;

    /**
     * ButterKnife routes the back view here; finishing closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        if (UserUtils.debugMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                 WindowManager.LayoutParams.FLAG_SECURE);
        }
        UserUtils.initWindow(this);
        setContentView(R.layout.activity_relate);
        // Read before initView so the count is known when the response arrives.
        addFansNum = getIntent().getIntExtra("add_fans_num", 0);
        // setStatusBarColor needs API 21; below that the status bar keeps its default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        // Views are null until bound, and initView depends on them.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        mTitle.setText("粉丝列表");
        // The layout manager is set before the adapter is created and attached.
        recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(this));
        adapter = new MyFansListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadData("/api/fans/list");
    }

    /**
     * Posts the stored userid, or an empty string when none is stored. The list is parsed and
     * flagged in the callback, and only the adapter calls run on the main thread.
     */
    private void loadData(String url) {
        String userid = SpUtils.getString(getApplicationContext(), "userid", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        HttpClient.getInstance().post(ApiConfig.BASE_URL + url, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Empty or non-JSON bodies are dropped silently.
                if (!TextUtils.isEmpty(response) && response.length() > 0) {
                    if (JsonUtils.isJson(response)) {
                        final JSONObject json = JSON.parseObject(response);
                        int code = json.getInteger("code");
                        // Success needs both code 0 and a non-null data field.
                        if (json.getString("data") != null && code == 0) {
                            fansList = JSON.parseArray(json.getString("data"), ZimCommonBean.class);
                            // the first addFansNum entries are marked as new
                            for (int i = 0; i < fansList.size(); i++) {
                                // Example: addFansNum 3 with a list of two flags both entries new;
                                // addFansNum 0 clears the flag on every entry.
                                if (addFansNum > i) {
                                    fansList.get(i).setAddNew(true);
                                } else {
                                    fansList.get(i).setAddNew(false);
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // replaceData is followed by an explicit notifyDataSetChanged
                                    // so the whole list redraws.
                                    adapter.replaceData(fansList);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }

            }

            // Failures are ignored and leave the current list on screen.
            @Override
            public void onFailure(String error) {

            }
        });
    }
}
