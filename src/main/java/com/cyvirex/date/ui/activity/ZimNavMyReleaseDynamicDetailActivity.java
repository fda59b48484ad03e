/*
 * Shows one of the user's own posts, passed in as a serialized DataBean. getData reads the post
 * from the "data" extra, and bindData fills the screen, doing nothing when the post is absent. The
 * post's photoUrl string becomes a list of media URLs shown in a three-column grid, while name,
 * avatar and age come from shared preferences rather than from the post. The creation time is
 * turned into a relative label. Tapping a grid item opens a video or photo viewer depending on
 * whether its URL contains "mp4".
 */
package com.cyvirex.date.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvirex.date.R;
import com.cyvirex.date.ui.adapter.ZimShowImgAdapter;
import com.cyvirex.date.ui.entity.ZimDateBeanCommentEntity;
import com.cyvirex.date.ui.entity.ZimDynamicListEntity;
import com.cyvirex.date.utils.SpUtils;
import com.cyvirex.date.utils.TimeSpan;
import com.cyvirex.date.utils.TimeUtils;
import com.cyvirex.date.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我发布的动态详情
 */

public class ZimNavMyReleaseDynamicDetailActivity extends AppCompatActivity {
    @BindView(R.id.ivDynamicPhoto)
    ImageView ivDynamicPhoto;
    @BindView(R.id.tvDynamicName)
    TextView tvDynamicName;
    @BindView(R.id.tvDynamicAge)
    TextView tvDynamicAge;
    @BindView(R.id.dynamicRecycler)
    RecyclerView dynamicRecycler;
    @BindView(R.id.tvDynamicContent)
    TextView tvDynamicContent;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Null when the "data" extra is missing, in which case bindData leaves every view untouched.
     */
    private ZimDynamicListEntity.DataBean dynamicData;
    /**
     * Feeds both the grid adapter and the click handler. A comma-separated photoUrl replaces it
     * with a fixed-size list from Arrays.asList, while a single URL is kept in this ArrayList.
     */
    private List<String> photoUrls = new ArrayList<>();
    private List<ZimDateBeanCommentEntity> commentList = new ArrayList<>();
    private ZimShowImgAdapter imgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        if (UserUtils.debugMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                 WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_nav_my_release_dynamic_detail);
        ButterKnife.bind(this);

        // getData must run first, because bindData reads dynamicData.
        getData();
        bindData();
    }


    private void bindData() {
        if (dynamicData != null) {
            if (!TextUtils.isEmpty(dynamicData.getPhotoUrl())) {
                // Example: "a.jpg,b.mp4" yields two grid items, and "a.jpg" alone takes the else
                // branch and yields one.
                if (dynamicData.getPhotoUrl().contains(",")) {
                    photoUrls = Arrays.asList(dynamicData.getPhotoUrl().split(","));
                } else {
                    // Cleared before the single URL is added, so the list holds exactly one entry.
                    photoUrls.clear();
                    photoUrls.add(dynamicData.getPhotoUrl());
                }
            }
            // The vertical orientation makes the three columns scroll downward.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            dynamicRecycler.setLayoutManager(layoutManager);
            imgAdapter = new ZimShowImgAdapter(photoUrls);
            dynamicRecycler.setAdapter(imgAdapter);

            // These preferences default to empty strings, so an unset age is shown as just "岁".
            String userName = SpUtils.getString(getApplicationContext(), "userName", "");
            String photoUrl = SpUtils.getString(getApplicationContext(), "photoUrl", "");
            String age = SpUtils.getString(getApplicationContext(), "age", "");
            tvDynamicName.setText(userName);
            UserUtils.loadImage(ivDynamicPhoto, this, photoUrl);
            tvDynamicAge.setText(age + "岁");
            tvDynamicContent.setText(dynamicData.getContent());
            // A null span leaves the time label empty.
            TimeSpan span = TimeUtils.parse(dynamicData.getCreateTime());
            String spanText = "";
            if (span != null) {
                // Example with integer division: 400 days gives 1年前 and 45 days gives 1月前. With 0
                // days, 5 hours gives 5小时前, 45 minutes gives 45分钟前, and 20 minutes falls through
                // to 刚刚, because minute labels start at 30.
                if (span.getDays() >= 365) {
                    spanText = span.getDays() / 365 + "年前";
                } else if (span.getDays() >= 30) {
                    spanText = span.getDays() / 30 + "月前";
                } else if (span.getDays() >= 1) {
                    spanText = span.getDays() + "天前";
                } else if (span.getHours() >= 1) {
                    spanText = span.getHours() + "小时前";
                } else if (span.getMinutes() >= 30) {
                    spanText = span.getMinutes() + "分钟前";
                } else {
                    spanText = "刚刚";
                }
            }
            tvTime.setText(spanText);
            // Back opens ZimDynamicListActivity with a custom transition; this screen is not
            // finished here.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ZimNavMyReleaseDynamicDetailActivity.this, ZimDynamicListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.re_back_translation,
                            R.anim.start_back_translation);
                }
            });
            imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any URL containing "mp4" anywhere goes to VideoActivity; every other URL
                    // opens PhotoActivity.
                    if (photoUrls.get(position).contains("mp4")) {
                        openVideo(photoUrls.get(position));
                    } else {
                        openPhoto(photoUrls.get(position));
                    }

                }
            });
        }
    }

    /**
     * Passes the URL to VideoActivity under the "url" extra.
     */
    private void openVideo(String url) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Passes the image URL to PhotoActivity under the "img" extra.
     */
    private void openPhoto(String im) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("img", im);
        startActivity(intent);
    }

    private void getData() {
        Intent intent = getIntent();
        dynamicData = (ZimDynamicListEntity.DataBean) intent.getSerializableExtra("data");
    }


}
