/*
 * Robolectric tests that walk the app from its start screen. The launcher activity named in the
 * manifest must start and show its three buttons. Each frame category must list its frames and
 * pass the chosen index and category to the editor. Back must lead through Quit, whose buttons
 * open a store page or leave. Screens does the steps between screens by reading the intent each
 * activity started.
 */
package com.alrorex.romanticphoto.loveframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The README's start command: the launcher from the manifest, its screen saved as a PNG. */
    @Test
    public void startFromLauncher() throws Exception {
        // The launch intent comes from the package manager, so the test follows what the manifest
        // declares rather than naming MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alrorex.romanticphoto.loveframes");
        // setup runs the activity through create, start, post-create, resume and visible, so the
        // window has a size and can be drawn.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        FileOutputStream out = new FileOutputStream("target/start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        assertTrue(main.findViewById(R.id.single_frames).isShown());
        assertTrue(main.findViewById(R.id.double_frames).isShown());
        assertTrue(main.findViewById(R.id.my_creations).isShown());
    }

    @Test
    public void eachCategoryListsItsFramesAndOpensTheEditor() {
        // Each row holds the button id, the expected frame count and the category value: 20 single
        // frames with category 1, and 15 double frames with category 2.
        int[][] cases = {{R.id.single_frames, 20, 1}, {R.id.double_frames, 15, 2}};
        for (int[] c : cases) {
            MainActivity main = Screens.start();
            main.findViewById(c[0]).performClick();
            FrameSelectionActivity frames = Screens.next(main, FrameSelectionActivity.class);
            GridView grid = (GridView) frames.findViewById(R.id.grid_view);
            assertEquals(c[1], grid.getAdapter().getCount());
            // The last cell is used, e.g. index 19 for single frames, and the editor intent must
            // then carry 19 as selectedFrame.
            ImageView cell = (ImageView) grid.getAdapter().getView(c[1] - 1, null, grid);
            // Every cell is scaled into the 500 x 250 box.
            assertEquals(500, cell.getDrawable().getIntrinsicWidth());
            assertEquals(250, cell.getDrawable().getIntrinsicHeight());
            cell.performClick();
            // getNextStartedActivity removes the intent the cell's click started, so each loop
            // pass sees only its own.
            Intent editor = shadowOf(frames).getNextStartedActivity();
            assertEquals(MakingFrameActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(c[1] - 1, editor.getIntExtra("selectedFrame", -1));
            assertEquals(c[2], editor.getIntExtra("selectedFrameCategory", -1));
        }
    }

    @Test
    public void backOpensQuitWhoseCrossLeavesAndInstallOpensTheStore() {
        MainActivity main = Screens.start();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Screens.next takes the intent the back press started and builds Quit from it.
        Quit quit = Screens.next(main, Quit.class);
        quit.findViewById(R.id.install).performClick();
        Intent store = shadowOf(quit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The install button must open a store details page with ACTION_VIEW; only the start of
        // the address is compared.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        quit.findViewById(R.id.cross).performClick();
        // The cross finishes Quit itself.
        assertTrue(quit.isFinishing());
    }
}
