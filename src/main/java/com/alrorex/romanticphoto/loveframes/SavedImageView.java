/*
 * Full-screen viewer that shows the image file whose path arrives in the launching intent; if no
 * file exists there, the ImageView is left empty.
 */
package com.alrorex.romanticphoto.loveframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alrorex.romanticphoto.loveframes.Constant.Utils;

import java.io.File;

public class SavedImageView extends AppCompatActivity {
    ImageView imageView;
    private static final String TAG = "SavedIamagePath";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_imgae_view);
        imageView = (ImageView) findViewById(R.id.image);


        // The path of the saved image comes from the SAVED_IMGAE_PATH extra.
        String path = getIntent().getExtras().getString(Utils.SAVED_IMGAE_PATH);

        File imgFile = new File(path);

        // Decodes the whole file at full size. A file that exists but cannot be decoded gives a
        // null bitmap, which leaves the view showing nothing.
        if (imgFile.exists()) {

            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imageView.setImageBitmap(myBitmap);

        }


    }

    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour, which finishes this activity.
        super.onBackPressed();

    }
}
