/*
 * Full-screen exit prompt with two image buttons: the cross finishes this activity, and the
 * install image hands a Play Store web address to whichever app handles ACTION_VIEW.
 */
package com.alrorex.romanticphoto.loveframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class Quit extends AppCompatActivity {
    ImageView cross;
    ImageView install;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, hence before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.quit);
        cross = (ImageView) findViewById(R.id.cross);
        install = (ImageView) findViewById(R.id.install);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays open underneath, so returning from the store shows the prompt
                // again.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app&hl=en")));

            }
        });
    }
}
