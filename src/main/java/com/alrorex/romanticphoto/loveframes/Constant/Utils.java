/*
 * Static helpers for the app's screens and resources. They build explicit intents for four
 * activities, return ordered lists of drawable ids for single frames, double frames and borders,
 * and locate the saved-images folder under the public Pictures directory. The one instance method,
 * getFilePaths, needs the context given to the constructor; it lists image files in that folder
 * and keeps only the names whose extensions match FILE_EXTN.
 */
package com.alrorex.romanticphoto.loveframes.Constant;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.alrorex.romanticphoto.loveframes.FrameSelectionActivity;
import com.alrorex.romanticphoto.loveframes.MakingFrameActivity;
import com.alrorex.romanticphoto.loveframes.R;
import com.alrorex.romanticphoto.loveframes.ShowSavedList;
import com.alrorex.romanticphoto.loveframes.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * Category values read by getFrames.
     */
    public static final int SINGLE_FRAME = 1;
    public static final int DOUBLE_FRAME = 2;
    public static final String KEY_SELECTED_FRAME_CATEGORY = "selectedFrameCategory";
    public static final String SAVED_IMGAE_PATH = "savedImagePath";
    /**
     * Compared against each file's lower-cased extension in IsSupportedFile.
     */
    private static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    private Context _context;
    public static final String KEY_SELECTED_POSITION = "selectedFrame";

    /**
     * The stored context is read only by getFilePaths.
     */
    public Utils(Context _context){
        this._context = _context;
    }
    /**
     * Each helper only builds an explicit Intent; the caller must start it.
     */
    public static Intent getCreationActivity(Context c) {
        return new Intent(c,ShowSavedList.class);
    }

    public static Intent getMakingFrameActivity(Context c) {
        return new Intent(c,MakingFrameActivity.class);
    }

    public static Intent getSelectedFrameActivity(Context c) {
        return new Intent(c,FrameSelectionActivity.class);
    }

    public static Intent getCreateTextActivity(Context c) {
        return new Intent(c,Test.class);
    }
    /**
     * DOUBLE_FRAME gives the double frames; any other category, 0 included, the single frames.
     */
    public static List<Integer> getFrames(int category) {
        return category == DOUBLE_FRAME ? getDoubleFrame() : getSingleFrame();
    }

    /**
     * Builds a new list on each call, with 20 ids in order, so index i holds s_f_(i+1).
     */
    public static List<Integer> getSingleFrame(){

        List<Integer>singleFrame= new ArrayList<>();
        singleFrame.add(R.drawable.s_f_1);
        singleFrame.add(R.drawable.s_f_2);
        singleFrame.add(R.drawable.s_f_3);
        singleFrame.add(R.drawable.s_f_4);
        singleFrame.add(R.drawable.s_f_5);
        singleFrame.add(R.drawable.s_f_6);
        singleFrame.add(R.drawable.s_f_7);
        singleFrame.add(R.drawable.s_f_8);
        singleFrame.add(R.drawable.s_f_9);
        singleFrame.add(R.drawable.s_f_10);
        singleFrame.add(R.drawable.s_f_11);
        singleFrame.add(R.drawable.s_f_12);
        singleFrame.add(R.drawable.s_f_13);
        singleFrame.add(R.drawable.s_f_14);
        singleFrame.add(R.drawable.s_f_15);
        singleFrame.add(R.drawable.s_f_16);
        singleFrame.add(R.drawable.s_f_17);
        singleFrame.add(R.drawable.s_f_18);
        singleFrame.add(R.drawable.s_f_19);
        singleFrame.add(R.drawable.s_f_20);
        return singleFrame;
    }
    /**
     * Fifteen ids in order; index i holds d_f_(i+1).
     */
    public static List<Integer> getDoubleFrame(){

        List<Integer> doubleFrame= new ArrayList<>();
        doubleFrame.add(R.drawable.d_f_1);
        doubleFrame.add(R.drawable.d_f_2);
        doubleFrame.add(R.drawable.d_f_3);
        doubleFrame.add(R.drawable.d_f_4);
        doubleFrame.add(R.drawable.d_f_5);
        doubleFrame.add(R.drawable.d_f_6);
        doubleFrame.add(R.drawable.d_f_7);
        doubleFrame.add(R.drawable.d_f_8);
        doubleFrame.add(R.drawable.d_f_9);
        doubleFrame.add(R.drawable.d_f_10);
        doubleFrame.add(R.drawable.d_f_11);
        doubleFrame.add(R.drawable.d_f_12);
        doubleFrame.add(R.drawable.d_f_13);
        doubleFrame.add(R.drawable.d_f_14);
        doubleFrame.add(R.drawable.d_f_15);
        return doubleFrame;
    }
    /**
     * Index 0 is border_empty, followed by b_1 to b_15, so index n holds b_n for n from 1 to 15,
     * and 16 entries in all.
     */
    public static List<Integer> getBorder(){

        List<Integer> border= new ArrayList<>();
        border.add(R.drawable.border_empty);
        border.add(R.drawable.b_1);
        border.add(R.drawable.b_2);
        border.add(R.drawable.b_3);
        border.add(R.drawable.b_4);
        border.add(R.drawable.b_5);
        border.add(R.drawable.b_6);
        border.add(R.drawable.b_7);
        border.add(R.drawable.b_8);
        border.add(R.drawable.b_9);
        border.add(R.drawable.b_10);
        border.add(R.drawable.b_11);
        border.add(R.drawable.b_12);
        border.add(R.drawable.b_13);
        border.add(R.drawable.b_14);
        border.add(R.drawable.b_15);
        return border;
    }


    /**
     * Pictures/<app_name> on external storage: the editor saves into it, getFilePaths lists it.
     */
    public static File getSavedFolder(Context c) {
        // Returns the File whether or not the folder exists; this call does not create it.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES
                + "/" + c.getResources().getString(R.string.app_name));
    }

    /**
     * Returns an empty list when the folder is missing or holds no matching files; otherwise it
     * returns the matching absolute paths in the reverse of listFiles order.
     */
    public ArrayList<String> getFilePaths() {
        ArrayList<String> filePaths = new ArrayList<String>();

        File directory = getSavedFolder(_context);

        // check for directory
        if (directory.isDirectory()) {
            // getting list of file paths
            File[] listFiles = directory.listFiles();

            // Check for count
            if (listFiles.length > 0) {

                // loop through all files
                for (int i = 0; i < listFiles.length; i++) {

                    // get file path
                    String filePath = listFiles[i].getAbsolutePath();

                    // check for supported file extension
                    if (IsSupportedFile(filePath)) {
                        // Add image path to array list
                        filePaths.add(filePath);
                    }
                }
            }

        }
        // The reversal only flips the listing order; File.listFiles guarantees no particular
        // order.
        if(filePaths.size()>0){
            Collections.reverse(filePaths);
        }
        return filePaths;
    }

    /**
     * Check supported file extensions
     */
    private boolean IsSupportedFile(String filePath) {
        // Takes the text after the last dot; with no dot, lastIndexOf returns -1 and the whole
        // path is used, which does not match any listed extension.
        String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
                filePath.length());

        // Example: "x/photo.JPG" gives "JPG", lower-cased to "jpg", which is accepted; "x/a.gif"
        // is rejected.
        if (FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
            return true;
        else
            return false;

    }


}
