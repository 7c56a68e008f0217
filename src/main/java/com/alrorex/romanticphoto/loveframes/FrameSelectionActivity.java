/*
 * Shows a grid of frame previews for one category and opens the frame-making screen for the tapped
 * frame. onCreate reads the category from the launching intent, asks Utils.getFrames for that
 * category's drawable resource ids, and hands them to GridViewImageAdapter. The adapter decodes
 * and scales each preview whenever a cell is bound. It gives each cell a listener that forwards
 * the cell's index and the category.
 */
package com.alrorex.romanticphoto.loveframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrorex.romanticphoto.loveframes.Constant.Utils;

import java.util.List;

public class FrameSelectionActivity extends AppCompatActivity {
    List<Integer> list;
    int frame_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fram_selection);
        System.gc();


        // A missing extra reads as 0, which picks single frames.
        frame_type = getIntent().getExtras().getInt(Utils.KEY_SELECTED_FRAME_CATEGORY);
        list = Utils.getFrames(frame_type);

        GridView gridView = (GridView) findViewById(R.id.grid_view);

        gridView.setAdapter(new GridViewImageAdapter(this, list));
    }


    /**
     * Scales image to a box derived only from the requested size, not from the source's
     * proportions. For 500 by 250 the ratio is 2.0, so height becomes 500 / 2.0 = 250 and the
     * bitmap is stretched to 500x250.
     */
    public Bitmap getResizedBitmap(Bitmap image, int width, int height) {

        float bitmapRatio = (float) width / height;
        if (bitmapRatio > 1) {
            height = (int) (width / bitmapRatio);
        } else {
            width = (int) (height * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(image, width, height, true);

    }


    public class GridViewImageAdapter extends BaseAdapter {

        private Activity _activity;
        List<Integer> list;


        public GridViewImageAdapter(Activity activity,
                                    List<Integer> list) {
            this._activity = activity;
            this.list = list;

        }

        @Override
        public int getCount() {

            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            // A recycled cell is reused as is; its bitmap and listener are replaced below.
            if (convertView == null) {
                imageView = new ImageView(_activity);
            } else {
                imageView = (ImageView) convertView;
            }

            // The full resource is decoded on every bind, before scaling.
            Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), list.get(position));


            // Resized Bitmap
            Bitmap resized = getResizedBitmap(bitmapOrg, 500, 250);

            imageView.setImageBitmap(resized);
            // The captured position is the same index passed on as KEY_SELECTED_POSITION.
            imageView.setOnClickListener(new OnImageClickListener(position));
            return imageView;
        }

        /**
         * Holds the cell's index so the click forwards the frame the user saw.
         */
        class OnImageClickListener implements View.OnClickListener {
            int _postion;

            // constructor
            public OnImageClickListener(int position) {
                this._postion = position;
            }

            /**
             * The frame-making screen receives both the index into the category's frame list and
             * the category itself, so it can look up the same frame.
             */
            @Override
            public void onClick(View v) {
                // on selecting grid view image
                startActivity(Utils.getMakingFrameActivity(getApplicationContext())
                        .putExtra(Utils.KEY_SELECTED_POSITION, this._postion)
                        .putExtra(Utils.KEY_SELECTED_FRAME_CATEGORY, frame_type)
                );


            }

        }

    }
}
