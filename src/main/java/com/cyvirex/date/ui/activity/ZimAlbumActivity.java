/*
 * Lists the user's album photos in a three-column grid and deletes several at once. The first
 * listing and each delete both go through load, which posts to the backend and replaces the grid
 * data with the URL array in the reply, so after a delete the grid shows what the server returns.
 * Edit mode is a flag that the item click listener reads. picked holds the chosen URLs and is
 * emptied whenever the mode changes.
 */
package com.cyvirex.date.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvirex.date.R;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.ui.adapter.ZimShowImgAdapter;
import com.cyvirex.date.utils.HttpCallback;
import com.cyvirex.date.utils.HttpClient;
import com.cyvirex.date.utils.JsonUtils;
import com.cyvirex.date.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的相册: the user's photos in a grid. tv_edit enters edit mode, where taps pick photos and the
 * bottom bar deletes the picked ones or cancels.
 */
public class ZimAlbumActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ly_botton_layout)
    LinearLayout ly_botton_layout;
    @BindView(R.id.button_cancel)
    TextView button_cancel;
    @BindView(R.id.button_del)
    TextView button_del;

    private final List<String> photos = new ArrayList<>();
    /**
     * LinkedHashSet keeps each URL once and in the order tapped, so the comma-separated "urls"
     * parameter lists them in the order they were picked.
     */
    private final Set<String> picked = new LinkedHashSet<>();
    private ZimShowImgAdapter adapter;
    private boolean editing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserUtils.prepareActivity(this);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);
        adapter = new ZimShowImgAdapter(photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside edit mode a tap does nothing. remove returns false when the photo was
                // not yet picked, so the first tap picks it and a second tap unpicks it; the
                // view's selected state follows the set.
                if (editing) {
                    String photo = photos.get(position);
                    if (!picked.remove(photo)) {
                        picked.add(photo);
                    }
                    view.setSelected(picked.contains(photo));
                }
            }
        });
        load("/api/album/list", new HashMap<>());
    }

    @OnClick({R.id.button_cancel, R.id.button_del, R.id.back, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                setEditing(true);
                break;
            case R.id.button_cancel:
                setEditing(false);
                break;
            case R.id.button_del:
                // With nothing picked, no request is sent. In both cases edit mode then ends and
                // picked is cleared. The join has already built the parameter string, so clearing
                // picked afterwards does not change the request.
                if (!picked.isEmpty()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("urls", TextUtils.join(",", picked));
                    load("/api/album/delete", params);
                }
                setEditing(false);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Every switch of mode starts with nothing picked. The visible children lose their selected
     * look at once, and notifyDataSetChanged rebinds the items.
     */
    private void setEditing(boolean editing) {
        this.editing = editing;
        picked.clear();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setSelected(false);
        }
        ly_botton_layout.setVisibility(editing ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the user's id with params to url and shows the album that the reply gives; the
     * progress bar shows meanwhile.
     */
    private void load(String url, HashMap<String, String> params) {
        progressBar.setVisibility(View.VISIBLE);
        // The user id is put into the caller's own map, so every request from this screen carries
        // userid next to the caller's parameters.
        params.put("userid", UserUtils.getUserId());
        HttpClient.getInstance().post(ApiConfig.BASE_URL + url, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // HttpClient callbacks are moved to the UI thread before they touch the progress
                // bar or the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (JsonUtils.isJson(response)) {
                            JSONObject json = JSON.parseObject(response);
                            // The grid changes only for a JSON reply with code 0 whose data field
                            // parses as a string array. Any other reply hides the progress bar and
                            // leaves the grid as it was.
                            if (json.getIntValue("code") == 0 && json.getString("data") != null) {
                                adapter.replaceData(JSON.parseArray(json.getString("data"), String.class));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request only hides the progress bar and leaves the grid
                        // unchanged.
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
}
