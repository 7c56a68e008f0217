/*
 * Lists the files returned by Utils.getFilePaths in a grid, drawing each as a 250 by 250 thumbnail
 * decoded when its cell is shown, and opens SavedImageView with the tapped file's path. The same
 * paths list feeds both the adapter and the click handler, so a grid position always maps to the
 * file that cell shows.
 */
package com.alrorex.romanticphoto.loveframes;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrorex.romanticphoto.loveframes.Constant.Utils;

import java.util.List;

/**
 * My creations: the saved pictures as thumbnails; a tap opens one in SavedImageView.
 */
public class ShowSavedList extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Reuses the frame chooser's layout, which provides the grid_view this screen fills.
        setContentView(R.layout.activity_fram_selection);

        // Read only in onCreate, so pictures saved while this screen exists appear only when it is
        // created again.
        final List<String> paths = new Utils(this).getFilePaths();
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        // The resource id is 0 because getView is overridden and never inflates a layout from it.
        gridView.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and its bitmap is replaced with the one for the new
                // position.
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                // extractThumbnail scales and centre-crops the fully decoded file to exactly 250
                // by 250, which SavedListTest checks through the drawable's width.
                imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(
                        BitmapFactory.decodeFile(getItem(position)), 250, 250));
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // paths.get(position) gives the file behind the tapped cell.
                startActivity(new Intent(ShowSavedList.this, SavedImageView.class)
                        .putExtra(Utils.SAVED_IMGAE_PATH, paths.get(position)));
            }
        });
    }
}
