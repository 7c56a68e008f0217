package com.alrorex.romanticphoto.loveframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Follows the app from one screen to the next, as a user's taps do. */
class Screens {
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return follow(from, screen).get();
    }

    /** Taps the item at that position of a horizontal list, scrolled into view. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Writes a small JPEG of one colour, as a camera or the editor would leave it. */
    static File photo(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    static MainActivity start() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** From the start screen: the category's button, then the frame at that index. */
    static ActivityController<MakingFrameActivity> editor(int category, int frame) {
        MainActivity main = start();
        main.findViewById(category).performClick();
        FrameSelectionActivity frames = next(main, FrameSelectionActivity.class);
        ((GridView) frames.findViewById(R.id.grid_view)).getAdapter().getView(frame, null, null).performClick();
        return follow(frames, MakingFrameActivity.class);
    }
}
