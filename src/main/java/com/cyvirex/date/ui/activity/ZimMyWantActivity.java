/*
 * Shows a list of wanted places, either for an anchor or as the viewer's own collected places,
 * built from shared-preference caches and the item list endpoint. onCreate reads the anchor flag,
 * user id and recommendation limit from the intent. It then restores the cached place and
 * recommendation lists for that user, or seeds placeList from the stored AnchorWant entry and
 * calls requestWantList. requestWantList fetches all items, appends recommendations whose names
 * differ from the first place, and caches both lists. onResume replaces the list with collected
 * places for non-anchors, and tapping an item opens ZimPlaceDescActivity.
 */
package com.cyvirex.date.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvirex.date.R;
import com.cyvirex.date.config.AppConfig;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.config.RecyclerViewBugLayoutManager;
import com.cyvirex.date.ui.adapter.ZimChatPlaceFragmentAdapter;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.ui.entity.ZimChatPlaceEntity;
import com.cyvirex.date.ui.entity.ZimChatPlaceListEntity;
import com.cyvirex.date.utils.HttpCallback;
import com.cyvirex.date.utils.HttpClient;
import com.cyvirex.date.utils.JsonUtils;
import com.cyvirex.date.utils.SpUtils;
import com.cyvirex.date.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 主播想去的地方
 */

public class ZimMyWantActivity extends AppCompatActivity{
    @BindView(R.id.wantRecycler)
    RecyclerView wantRecycler;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.my_want)
    TextView myWant;
    /**
     * From the "anchor" extra. When true, the she_want title is shown and refreshCollected leaves
     * placeList alone.
     */
    private boolean isAnchor;
    /**
     * Appended to the "wanted" and "AnchorWant" preference keys so each user has separate caches;
     * 0 when the "id" extra is missing.
     */
    private long userId;
    /**
     * Upper bound on how many allItems indexes are scanned for recommendations, not on how many
     * are added; the default 0 adds none.
     */
    private int randomLimit;
    /**
     * Created in setupRecycler from placeList after onCreate has filled or replaced that list.
     */
    private ZimChatPlaceFragmentAdapter placeAdapter;
    /**
     * Inflated once with no parent and used by refreshCollected as the empty view when no
     * collected places are stored.
     */
    private View emptyView;
    private List<ZimChatPlaceEntity> placeList = new ArrayList<>();
    /**
     * Holds either the full server list fetched by requestWantList or the cached recommendList
     * restored in onCreate; item taps pick a random entry from it.
     */
    private List<ZimChatPlaceListEntity> allItems = new ArrayList<>();
    /**
     * Items actually added as recommendations; saved under "recommendList", which becomes allItems
     * on a cached start.
     */
    private List<ZimChatPlaceListEntity> recommendItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_want);
        // Views must be bound before the title, recycler and back button are set up below.
        ButterKnife.bind(this);
        UserUtils.initWindow(this);
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_layout, null, false);
        Intent intent = getIntent();
        isAnchor = intent.getBooleanExtra("anchor", false);
        userId = intent.getLongExtra("id", 0);
        randomLimit = intent.getIntExtra("ran",0);

        if (isAnchor) {
            myWant.setText(getString(R.string.she_want));
        } else {
            myWant.setText(getString(R.string.my_want));
        }
        // The key joins "wanted" with the id, for example "wanted42" for user 42.
        String wanted = SpUtils.getString(ZimChatApplication.getAppContext(), "wanted" + userId, "");
        // A cached empty list serializes as "[]", which has length 2, so it counts as missing and
        // the request runs again.
        if (!TextUtils.isEmpty(wanted) && wanted.length() > 2) {
            placeList = JSON.parseArray(wanted, ZimChatPlaceEntity.class);
            // On this cached path allItems holds only the recommendations saved last time, not the
            // full server list.
            allItems = JSON.parseArray(SpUtils.getString(ZimChatApplication.getAppContext(), "recommendList", ""), ZimChatPlaceListEntity.class);
        } else {
            String anchorWant = SpUtils.getString(ZimChatApplication.getAppContext(), "AnchorWant" + userId, "");
            if (!TextUtils.isEmpty(anchorWant)) {
                // The stored AnchorWant JSON is converted into a place entry so it can head the
                // list.
                ZimChatPlaceListEntity entitys = JSON.parseObject(anchorWant, ZimChatPlaceListEntity.class);
                ZimChatPlaceEntity chatPlaceEntity = new ZimChatPlaceEntity();
                chatPlaceEntity.setSerialName(entitys.getSerialName());
                chatPlaceEntity.setSerialid(entitys.getItemid());
                chatPlaceEntity.setPhoto(entitys.getPhoto());
                // Inserted at index 0 because requestWantList compares each candidate's name with
                // placeList.get(0).
                placeList.add(0, chatPlaceEntity);
                requestWantList();
            } else {
                requestWantList();
            }
        }
        // setupRecycler has to run before the listener below is attached, since it creates
        // placeAdapter.
        setupBackButton();
        setupRecycler();
        placeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap proceeds only when both lists have entries; otherwise it shows a short
                // wait toast, for example while requestWantList is still loading allItems.
                if (placeList.size() > 0 && allItems.size() > 0 && allItems != null && placeList.get(position) != null) {
                    Intent intent = new Intent(ZimMyWantActivity.this, ZimPlaceDescActivity.class);
                    intent.putExtra("itemid", placeList.get(position).getSerialid());
                    // The detail screen receives the tapped place's id, plus a randomly chosen
                    // allItems entry that need not match the tapped place.
                    intent.putExtra("entity", allItems.get(new Random().nextInt(allItems.size())));
                    startActivity(intent);
                } else {
                    Toast.makeText(ZimMyWantActivity.this, "請稍等", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public void setupRecycler() {
        wantRecycler.setLayoutManager(new RecyclerViewBugLayoutManager(this));
        placeAdapter = new ZimChatPlaceFragmentAdapter(placeList, false);
        wantRecycler.setAdapter(placeAdapter);
    }

    /**
     * Runs after onCreate and on every return to this screen, so collected places are reloaded
     * each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCollected();
    }

    /**
     * 刷新已收藏
     */
    public void refreshCollected() {
        // Anchors keep the list built in onCreate; only the viewer's own page is replaced by
        // collected places.
        if (!isAnchor) {
            // Cleared first so entries from onCreate or an earlier resume do not mix with the
            // stored collection.
            placeList.clear();
            final String colleList = SpUtils.getString(this, "collectPlaceList", "");
            if (!TextUtils.isEmpty(colleList)) {
                List<ZimChatPlaceEntity> colleListData = JSON.parseArray(colleList, ZimChatPlaceEntity.class);
                placeList.addAll(colleListData);
            } else {
                // The empty view is set only when no collected list is stored; a stored list is
                // shown as is.
                placeAdapter.setEmptyView(emptyView);
            }
            // Needed because placeList was changed in place rather than passed to the adapter
            // again.
            placeAdapter.notifyDataSetChanged();
        }
    }

    public void setupBackButton() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts with no parameters; all parsing and list changes run inside runOnUiThread.
     */
    public void requestWantList() {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.getInstance().post(ApiConfig.BASE_URL + "/api/item/list", params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response) && response.length() > 0) {
                    if (JsonUtils.isJson(response)) {
                        final JSONObject json = JSON.parseObject(response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int code = json.getInteger("code");
                                if (code == 0 && json.getString("data") != null) {
                                    AppConfig.clearCache();
                                    List<ZimChatPlaceListEntity> datas = JSON.parseArray(json.getString("data"), ZimChatPlaceListEntity.class);
                                    // Each of the first six items, or of all when fewer, gets a
                                    // random count from 0 to 499, because nextInt(500) never
                                    // returns 500.
                                    for (int i = 0; i < 6 && i < datas.size(); i++) {
                                        datas.get(i).setPlaceNum(new Random().nextInt(500));
                                    }
                                    // Appended, so allItems now also holds the full server list.
                                    allItems.addAll(datas);

                                    // add up to randomLimit places that differ from the first one;
                                    // with no place yet, the first added becomes it
                                    for (int i = 0; i < allItems.size() && i < randomLimit; i++) {
                                        // Example: with randomLimit 3, allItems names A, B, C, D
                                        // and first place B, indexes 0 to 2 are scanned. B is
                                        // skipped, so A and C are added.
                                        if (placeList.isEmpty() || !allItems.get(i).getSerialName().equals(placeList.get(0).getSerialName())) {
                                            ZimChatPlaceEntity placeEntity = new ZimChatPlaceEntity();
                                            placeEntity.setSerialName(allItems.get(i).getSerialName());
                                            placeEntity.setSerialid(allItems.get(i).getItemid());
                                            placeEntity.setPhoto(allItems.get(i).getPhoto());
                                            placeList.add(placeEntity);
                                            recommendItems.add(allItems.get(i));
                                        }
                                    }
                                    placeAdapter.notifyDataSetChanged();
                                    // Both lists are cached together. The next onCreate for this
                                    // userId takes the cached branch as long as the saved
                                    // placeList JSON is longer than "[]".
                                    SpUtils.putString(ZimChatApplication.getAppContext(), "recommendList", JSON.toJSONString(recommendItems));
                                    SpUtils.putString(ZimChatApplication.getAppContext(), "wanted" + userId, JSON.toJSONString(placeList));
                                }
                            }
                        });
                    }
                }
            }

            // Failures are ignored, so the list keeps whatever onCreate placed in it.
            @Override
            public void onFailure(String error) {

            }
        });
    }


}
