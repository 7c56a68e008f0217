/*
 * Start screen with three buttons. The two frame buttons open the activity from
 * Utils.getSelectedFrameActivity, tagging the intent with SINGLE_FRAME or DOUBLE_FRAME, which the
 * frame chooser and then the editor read. The third button opens the saved-pictures screen.
 */
package com.alrorex.romanticphoto.loveframes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrorex.romanticphoto.loveframes.Constant.Utils;

/**
 * Launcher: single frames, double frames and the saved pictures. Back goes through Quit.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so this call and the
        // fullscreen flag come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.single_frames).setOnClickListener(this);
        findViewById(R.id.double_frames).setOnClickListener(this);
        findViewById(R.id.my_creations).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.single_frames:
                // The category extra is the only difference between the two frame buttons; AppTest
                // expects the value 1 for single frames and 2 for double frames.
                startActivity(Utils.getSelectedFrameActivity(this)
                        .putExtra(Utils.KEY_SELECTED_FRAME_CATEGORY, Utils.SINGLE_FRAME));
                break;
            case R.id.double_frames:
                startActivity(Utils.getSelectedFrameActivity(this)
                        .putExtra(Utils.KEY_SELECTED_FRAME_CATEGORY, Utils.DOUBLE_FRAME));
                break;
            case R.id.my_creations:
                startActivity(Utils.getCreationActivity(this));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Quit.class));
        // Finishing here removes the start screen from the back stack, which AppTest checks with
        // isFinishing.
        finish();
    }
}
