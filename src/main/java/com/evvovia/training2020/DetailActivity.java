package com.evvovia.training2020;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the TITLE and DESC extras of the category it is started with.
 */
public class DetailActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        ((TextView) findViewById(R.id.tvDetail_title)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tvDetail_desc)).setText(getIntent().getStringExtra("DESC"));
    }
}
