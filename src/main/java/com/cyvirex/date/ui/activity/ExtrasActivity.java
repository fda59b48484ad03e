package com.cyvirex.date.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;

/**
 * A plain screen for the pages that the app opens but does not hold: it lists the extras that it
 * was opened with, one "key: value" a line, an object's value as its fields in JSON.
 */
public class ExtrasActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        StringBuilder lines = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                lines.append(key).append(": ").append(value instanceof CharSequence ? value : JSON.toJSONString(value)).append('\n');
            }
        }
        text.setText(lines);
        setContentView(text);
    }
}
