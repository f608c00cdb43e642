package com.evvovia.training2020.T2S;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evvovia.training2020.R;

/**
 * Exit screen opened by TapToStartActivity's Back. Its button sends ACTION_CLOSE, on which
 * TapToStartActivity finishes, and closes this screen too.
 */
public class AdViewExitActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adview_exit_activity);
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });
    }
}
