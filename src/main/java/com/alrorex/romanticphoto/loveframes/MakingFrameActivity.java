/*
 * Builds one framed picture. The intent's category and position choose the frame image, and the
 * category decides whether the second photo slot shows. The gallery fills photo slots through
 * onActivityResult, the border list sets or clears the border, and the text screen supplies a
 * ClassicView through the static field that onResume takes over. Saving draws the picture layout
 * into a bitmap at its current on-screen size, writes it as a timestamped JPEG and opens
 * SavedImageView on the file.
 */
package com.alrorex.romanticphoto.loveframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrorex.romanticphoto.loveframes.Adapter.BorderListAdapter;
import com.alrorex.romanticphoto.loveframes.Classes.ClassicView;
import com.alrorex.romanticphoto.loveframes.Constant.Utils;
import com.alrorex.romanticphoto.loveframes.Interface.OnItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Frame editor: the picture is a RelativeLayout holding the photo slots, the frame, the border and
 * the text, and is saved as it is shown.
 */
public class MakingFrameActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListener {

    /**
     * Set by the Test screen; onResume moves it onto the picture.
     */
    public static ClassicView classicTextView;

    /**
     * Request codes for the gallery pick; onActivityResult uses them to choose which slot receives
     * the picture.
     */
    private static final int PICK_PHOTO1 = 1;
    private static final int PICK_PHOTO2 = 2;

    RelativeLayout picture;
    ImageView photo1, photo2, border;
    /**
     * Filled when the activity is constructed and passed as is to BorderListAdapter, so a tapped
     * adapter position indexes this list directly.
     */
    List<Integer> borders = Utils.getBorder();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_making_frame);

        // Same list and index as FrameSelectionActivity.
        int category = getIntent().getIntExtra(Utils.KEY_SELECTED_FRAME_CATEGORY, 0);
        ((ImageView) findViewById(R.id.frame)).setImageResource(
                Utils.getFrames(category).get(getIntent().getIntExtra(Utils.KEY_SELECTED_POSITION, 0)));
        // Any category other than DOUBLE_FRAME hides the second slot with GONE, so it takes no
        // space in the layout.
        if (category != Utils.DOUBLE_FRAME) {
            findViewById(R.id.slot2).setVisibility(View.GONE);
        }

        picture = (RelativeLayout) findViewById(R.id.picture);
        photo1 = (ImageView) findViewById(R.id.photo1);
        photo2 = (ImageView) findViewById(R.id.photo2);
        border = (ImageView) findViewById(R.id.border);
        photo1.setOnClickListener(this);
        photo2.setOnClickListener(this);
        findViewById(R.id.text).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        RecyclerView borderList = (RecyclerView) findViewById(R.id.borderList);
        borderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BorderListAdapter adapter = new BorderListAdapter(borders);
        adapter.setOnItemClickListener(this);
        borderList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is non-null only after the text screen's ok. The view is first removed from
        // that screen's layout because a view can have only one parent, and addView throws if the
        // child still has one.
        if (classicTextView != null) {
            ((ViewGroup) classicTextView.getParent()).removeView(classicTextView);
            picture.addView(classicTextView);
            // Cleared so a later resume does not try to move the same view again.
            classicTextView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo1:
            case R.id.photo2:
                // Both slots send the same request; the request code tells them apart by whether
                // the tapped view is photo1.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        v == photo1 ? PICK_PHOTO1 : PICK_PHOTO2);
                break;
            case R.id.text:
                startActivity(Utils.getCreateTextActivity(this));
                break;
            case R.id.save:
                saveImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot as it was.
        if (resultCode == RESULT_OK && data != null) {
            // PICK_PHOTO1 fills photo1, and the other request code fills photo2.
            ImageView slot = requestCode == PICK_PHOTO1 ? photo1 : photo2;
            try {
                // The content URI is opened through the ContentResolver and decoded at full size.
                // An IOException only prints a stack trace and leaves the slot as it was.
                slot.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Border 0 is border_empty, which removes the border.
     */
    @Override
    public void OnItemClick(View view, int position) {
        if (position == 0) {
            border.setImageDrawable(null);
        } else {
            // Other positions index borders, e.g. position 2 shows borders.get(2).
            border.setImageResource(borders.get(position));
        }
    }

    /**
     * Writes the picture as a JPEG into Utils.getSavedFolder, which My creations lists, and shows it.
     */
    private void saveImage() {
        // The bitmap matches the picture layout's current size, so the file holds the same pixels
        // the screen shows, including text where it was dragged.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        File directory = Utils.getSavedFolder(this);
        // mkdirs creates any missing parent folders and returns false without error when the
        // folder already exists.
        directory.mkdirs();
        // Millisecond timestamps name the files, so a save in a later millisecond makes a new file
        // rather than replacing an earlier one.
        File file = new File(directory, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; JPEG stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed write, the viewer is not opened.
            return;
        }
        // SavedImageView receives the absolute path under SAVED_IMGAE_PATH, the same key
        // ShowSavedList uses.
        startActivity(new Intent(this, SavedImageView.class).putExtra(Utils.SAVED_IMGAE_PATH, file.getAbsolutePath()));
    }
}
