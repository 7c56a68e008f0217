/*
 * Robolectric tests of the frame editor, reached the way a user gets there. Photos are picked by
 * answering the editor's gallery request with small one-colour JPEGs, borders by tapping the
 * border list, and text by pressing ok on the text screen and then resuming the editor. Results
 * are judged on pixels of the saved JPEG, with a per-channel tolerance because JPEG compression
 * shifts colours. Synthetic MotionEvents check ClassicView's drag and pinch handling.
 */
package com.alrorex.romanticphoto.loveframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrorex.romanticphoto.loveframes.Classes.ClassicView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the slot, then answers the gallery request with a solid photo (or a cancel). */
    private void pick(MakingFrameActivity editor, int slot, int color, boolean ok) throws Exception {
        // The click must start a result request, which the next lines check for GET_CONTENT and an
        // image type before answering it.
        editor.findViewById(slot).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        File photo = Screens.photo(folder.newFile(), color);
        // receiveResult hands the file's URI to the editor's onActivityResult. A cancel still
        // carries data, so the slot stays empty only because of resultCode.
        shadowOf(editor).receiveResult(request.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                new Intent().setData(Uri.fromFile(photo)));
    }

    private static boolean near(int pixel, int color) {
        // Each channel may differ by up to 39, e.g. the pixel (20, 230, 10) is near pure green (0,
        // 255, 0).
        return Math.abs(Color.red(pixel) - Color.red(color)) < 40
                && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    /** The text screen's ok, then back in the editor. */
    private static ClassicView placeText(ActivityController<MakingFrameActivity> editor) {
        editor.get().findViewById(R.id.text).performClick();
        // Written with its package because the simple name Test is taken by the imported JUnit
        // annotation.
        com.alrorex.romanticphoto.loveframes.Test text = Screens.next(editor.get(), com.alrorex.romanticphoto.loveframes.Test.class);
        ClassicView created = (ClassicView) text.findViewById(R.id.textViewCreatedText);
        text.findViewById(R.id.ok).performClick();
        // Pausing and resuming runs onResume again, which moves the ClassicView from the text
        // screen onto the picture.
        editor.pause().resume();
        return created;
    }

    private static MotionEvent twoFingers(int action, float x1, float y1, float x2, float y2) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[0].id = 0;
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x1;
        at[0].y = y1;
        at[1].x = x2;
        at[1].y = y2;
        // Builds an event with two pointers, ids 0 and 1, both down at the given coordinates, with
        // unit precision.
        return MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The first row with yellow (the text's colour) in it, or -1. */
    private static int topOfText(Bitmap bitmap) {
        // Rows are scanned from the top, so the result is the highest row holding any near-yellow
        // pixel.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (near(bitmap.getPixel(x, y), Color.YELLOW)) {
                    return y;
                }
            }
        }
        return -1;
    }

    @Test
    public void singleFramePhotoBorderTextAreSavedAndShown() throws Exception {
        ActivityController<MakingFrameActivity> controller = Screens.editor(R.id.single_frames, 0);
        MakingFrameActivity editor = controller.get();
        // Frame 0 of the single category has no second slot.
        assertEquals(View.GONE, editor.findViewById(R.id.slot2).getVisibility());
        pick(editor, R.id.photo1, Color.GREEN, true);
        // Border 2 is applied, which gives the dark brown edge checked after saving.
        Screens.tap((RecyclerView) editor.findViewById(R.id.borderList), 2);

        ClassicView created = placeText(controller);
        RelativeLayout picture = (RelativeLayout) editor.findViewById(R.id.picture);
        // After placeText, the view's parent is the picture and the static handoff field is empty.
        assertSame(picture, created.getParent());
        assertNull(MakingFrameActivity.classicTextView);
        Bitmap before = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(before));
        // ClassicView's own touch code drags it within the picture.
        created.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        created.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 140, 0));
        // The move of (30, 40) from the down point becomes the margins: 130 - 100 = 30 and 140 -
        // 100 = 40.
        assertEquals(30, ((RelativeLayout.LayoutParams) created.getLayoutParams()).leftMargin);
        assertEquals(40, ((RelativeLayout.LayoutParams) created.getLayoutParams()).topMargin);
        // Idling the main looper runs the pending layout, so the new margins apply before the save
        // draws the picture.
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.save).performClick();
        // peek leaves the intent queued, so Screens.next can still follow it below.
        Intent shown = shadowOf(editor).peekNextStartedActivity();
        String path = shown.getStringExtra("savedImagePath");
        // The file must sit in a folder named after the app inside Pictures.
        assertTrue(path, new File(path).getParentFile().getPath().endsWith("Pictures/" + editor.getString(R.string.app_name)));
        Bitmap saved = BitmapFactory.decodeFile(path);
        int w = saved.getWidth(), h = saved.getHeight();
        // Photo inside, frame s_f_1 (red) around it, border b_2 (dark brown) at the edge, yellow text.
        assertTrue(near(saved.getPixel(w / 2, h / 4), Color.GREEN));
        // Ten percent in from the left edge lands on the frame, and one percent in lands on the
        // border, both on the row a quarter down.
        assertTrue(near(saved.getPixel(w * 10 / 100, h / 4), Color.rgb(242, 36, 36)));
        assertTrue(near(saved.getPixel(w / 100, h / 4), Color.rgb(114, 45, 0)));
        // The text must start below the top edge before the drag, so its top row can be compared.
        assertTrue(topOfText(before) > 0);
        // The saved text's top row must be 40 rows lower than before the drag, matching the
        // topMargin of 40, within 2 rows for JPEG blur.
        assertEquals(topOfText(before) + 40, topOfText(saved), 2);

        SavedImageView view = Screens.next(editor, SavedImageView.class);
        // The viewer opened by the save must show a drawable.
        assertNotNull(((ImageView) view.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void doubleFrameTakesTwoPhotosWhileACancelledPickKeepsTheSlotAndBorderZeroRemovesTheBorder() throws Exception {
        // Frame 4 of the double category, so both slots show.
        MakingFrameActivity editor = Screens.editor(R.id.double_frames, 4).get();
        ImageView photo2 = (ImageView) editor.findViewById(R.id.photo2);
        assertTrue(photo2.isShown());
        // A cancelled pick of a blue photo must leave photo2 with no drawable.
        pick(editor, R.id.photo2, Color.BLUE, false);
        assertNull(photo2.getDrawable());
        pick(editor, R.id.photo1, Color.GREEN, true);
        pick(editor, R.id.photo2, Color.BLUE, true);
        // The decoded bitmap keeps the photo's colour, checked at pixel (1, 1).
        assertTrue(near(((BitmapDrawable) photo2.getDrawable()).getBitmap().getPixel(1, 1), Color.BLUE));
        assertNotNull(((ImageView) editor.findViewById(R.id.photo1)).getDrawable());

        ImageView border = (ImageView) editor.findViewById(R.id.border);
        // Border 1 sets a drawable, and border 0 then removes it.
        Screens.tap((RecyclerView) editor.findViewById(R.id.borderList), 1);
        assertNotNull(border.getDrawable());
        Screens.tap((RecyclerView) editor.findViewById(R.id.borderList), 0);
        assertNull(border.getDrawable());
    }

    @Test
    public void pinchZoomsAndRotatesTheTextAndDropsScalesOutOfRange() {
        ClassicView text = placeText(Screens.editor(R.id.single_frames, 0));
        // Through the picture, which hands the view its events in its own scaled, rotated frame.
        RelativeLayout picture = (RelativeLayout) text.getParent();
        // x and y are the view's centre; the first finger goes down 50 to its right and the second
        // 50 to its left, so they start 100 apart on a horizontal line.
        float x = text.getWidth() / 2f, y = text.getHeight() / 2f;
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 50, y, 0));
        // ACTION_POINTER_DOWN with index 1 shifted into the action marks the second finger going
        // down.
        picture.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 50, y, x - 50, y));
        // Fingers held still after the move leave the text as they are.
        for (int move = 0; move < 3; move++) {
            picture.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, x, y + 75, x, y - 75));
            // Idling runs any posted work, so a delayed change would show before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1.5f, text.getScaleX(), 0.01f);
            assertEquals(90f, text.getRotation(), 0.5f);
        }
        // A span of 1800 against the starting 100 would mean a scale of 18; the view must ignore
        // it and keep 1.5.
        picture.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, x, y + 900, x, y - 900));
        assertEquals(1.5f, text.getScaleY(), 0.01f);
    }
}
