/*
 * Drives the saved-pictures screen under Robolectric, using files created in the public pictures
 * folder's "Love Frames" directory. The first test opens the list while it is empty, then writes
 * two one-colour JPEGs and a text file. It reopens the list and follows a tap on the blue picture
 * to the viewer. The second test checks which file names the path lookup returns.
 */
package com.alrorex.romanticphoto.loveframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrorex.romanticphoto.loveframes.Constant.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SavedListTest {

    /**
     * Each call starts a new main screen, so the list reflects the folder as it is at that moment.
     */
    private static ShowSavedList openCreations() {
        MainActivity main = Screens.start();
        main.findViewById(R.id.my_creations).performClick();
        return Screens.next(main, ShowSavedList.class);
    }

    @Test
    public void myCreationsShowsTheSavedPicturesAndOpensTheTappedOne() throws Exception {
        // Nothing has been written to the folder yet, so the grid must have no items.
        GridView empty = (GridView) openCreations().findViewById(R.id.grid_view);
        assertEquals(0, empty.getAdapter().getCount());

        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Love Frames");
        folder.mkdirs();
        Screens.photo(new File(folder, "1.jpg"), 0xffff0000);
        File blue = Screens.photo(new File(folder, "2.jpg"), 0xff0000ff);
        // This is not a picture, so the expected count below stays 2.
        new File(folder, "notes.txt").createNewFile();

        ShowSavedList list = openCreations();
        GridView grid = (GridView) list.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // The test does not rely on list order; it finds which of the two positions holds the blue
        // picture's path.
        int at = grid.getAdapter().getItem(0).equals(blue.getAbsolutePath()) ? 0 : 1;
        ImageView thumbnail = (ImageView) grid.getAdapter().getView(at, null, grid);
        // The source photo is 40 pixels wide, so a width of 250 shows the thumbnail is sized
        // independently of the file.
        assertEquals(250, thumbnail.getDrawable().getIntrinsicWidth());
        grid.performItemClick(thumbnail, at, at);
        SavedImageView view = Screens.next(list, SavedImageView.class);
        assertEquals(blue.getAbsolutePath(), view.getIntent().getStringExtra(Utils.SAVED_IMGAE_PATH));
        assertNotNull(((ImageView) view.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void onlyJpgJpegAndPngFilesInAnyCaseAreListed() throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Love Frames");
        folder.mkdirs();
        // "png" has no extension and "f.jpg.bak" ends in ".bak", so neither may match, while
        // suffix case is ignored.
        for (String name : new String[] {"a.jpg", "b.JPEG", "c.PNG", "d.gif", "e.txt", "png", "f.jpg.bak"}) {
            new File(folder, name).createNewFile();
        }
        HashSet<String> names = new HashSet<>();
        for (String path : new Utils(Screens.start()).getFilePaths()) {
            names.add(new File(path).getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.JPEG", "c.PNG")), names);
    }
}
