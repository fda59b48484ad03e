/*
 * Shows one image full-screen: a bare ImageView is built in code and handed, with the "img" extra,
 * to UserUtils.loadImage, so no layout file is involved.
 */
package com.cyvirex.date.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvirex.date.utils.UserUtils;

/**
 * Shows the image at the "img" extra.
 */
public class PhotoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        UserUtils.loadImage(image, this, getIntent().getStringExtra("img"));
    }
}
