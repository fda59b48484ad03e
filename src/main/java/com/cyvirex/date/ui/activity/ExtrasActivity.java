package com.cyvirex.date.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen for the pages that the app opens but does not hold: it lists the extras that it
 * was opened with, one "key: value" a line.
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
                lines.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        text.setText(lines);
        setContentView(text);
    }
}
