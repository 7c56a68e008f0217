package com.alrorex.romanticphoto.loveframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
