/*
 * Robolectric tests of the text screen opened from the editor. The text dialog, the font list and
 * the colour pickers must style the ClassicView. The stroke, shadow and alpha seekbars must keep
 * their values in SaveValue and show them again. ok must hand the view to MakingFrameActivity,
 * while back or empty text must not. Each test starts from a fresh editor and text screen built in
 * the @Before method.
 */
package com.alrorex.romanticphoto.loveframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrorex.romanticphoto.loveframes.Classes.ClassicView;
import com.alrorex.romanticphoto.loveframes.Classes.SaveValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {
    /**
     * Fully qualified because org.junit.Test is imported under the same simple name.
     */
    private com.alrorex.romanticphoto.loveframes.Test text;
    /**
     * The ClassicView being styled, the same object that ok passes to the editor.
     */
    private ClassicView created;

    @Before
    public void openFromTheEditor() {
        MakingFrameActivity editor = Screens.editor(R.id.single_frames, 0).get();
        editor.findViewById(R.id.text).performClick();
        text = Screens.next(editor, com.alrorex.romanticphoto.loveframes.Test.class);
        created = (ClassicView) text.findViewById(R.id.textViewCreatedText);
    }

    private void tap(int id) {
        text.findViewById(id).performClick();
        // Idling runs posted UI work, such as panel visibility changes, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up carry the current uptime and the same point, making a plain tap.
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the open panel's seekbar to that value, as a finger does. */
    private SeekBar drag(int progress) {
        SeekBar bar = (SeekBar) text.findViewById(R.id.seekBar);
        // The usable track is the width minus both paddings, so progress p of max m lands at
        // paddingLeft + track * p / m, e.g. 5 of 8 is five eighths of the way along.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        touch(bar, bar.getPaddingLeft() + track * progress / bar.getMax(), bar.getHeight() / 2f);
        return bar;
    }

    /** Picks a hue in the open AmbilWarnaDialog (0 top .. 1 bottom of its hue bar) and presses OK. */
    private void pickHue(float at) {
        // The colour picker is an AlertDialog, so the latest one is the open picker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        touch(hue, hue.getWidth() / 2f, hue.getHeight() * at);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogTextFontAndColoursStyleTheText() throws Exception {
        tap(R.id.text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText("Love");
        // text_ok copies the entered text into the view's inputText.
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals("Love", created.inputText);

        tap(R.id.style);
        RecyclerView fonts = (RecyclerView) text.findViewById(R.id.fountList);
        assertTrue(fonts.isShown());
        // Fourteen fonts are offered, and item 3 shows the sample text ABC.
        assertEquals(14, fonts.getAdapter().getItemCount());
        Screens.tap(fonts, 3);
        TextView item = (TextView) fonts.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("ABC", item.getText().toString());
        // typeface is a private field of ClassicView, read by reflection to check that the tap
        // applied the item's face.
        Field typeface = ClassicView.class.getDeclaredField("typeface");
        typeface.setAccessible(true);
        assertSame(text.list.get(3).getTypeFaces(), item.getTypeface());
        assertSame(item.getTypeface(), typeface.get(created));

        tap(R.id.textColor);
        pickHue(0.5f);
        // Hue 0.5 must move the text colour away from yellow, 0xffffff00.
        assertNotEquals(0xffffff00, text.textColor);
        // The picker's target follows the open panel: stroke, then shade, none for alpha.
        int textColor = text.textColor;
        tap(R.id.textStrokeColor);
        // With the stroke panel open, colorPicker targets the stroke colour and leaves the text
        // colour as it was.
        tap(R.id.colorPicker);
        pickHue(0.1f);
        assertEquals(textColor, text.textColor);
        assertNotEquals(0xff0000ff, text.strokeColor);
        tap(R.id.shadow);
        tap(R.id.shadow);
        // The pick after the two shadow taps must change shadeColor away from black.
        tap(R.id.colorPicker);
        pickHue(0.8f);
        assertNotEquals(0xff000000, text.shadeColor);
        tap(R.id.shadow);
        tap(R.id.imageViewAlpha);
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // With the alpha panel open, colorPicker opens no new dialog, so the latest AlertDialog is
        // still the earlier one.
        tap(R.id.colorPicker);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void seekbarValuesAreKeptAndShownAgain() {
        // SaveValue is built on the text screen and reads back the values the seekbars stored.
        SaveValue saved = new SaveValue(text);
        tap(R.id.textStrokeColor);
        assertTrue(text.findViewById(R.id.seekbar_layout).isShown());
        // The stroke bar's maximum is 8, and dragging to 5 sets strokeThikness to 5.
        assertEquals(8, drag(5).getMax());
        assertEquals(5, text.strokeThikness);
        tap(R.id.textStrokeColor);
        assertFalse(text.findViewById(R.id.seekbar_layout).isShown());
        // Reopening the stroke panel shows the stored 5 again.
        tap(R.id.textStrokeColor);
        assertEquals(5, ((SeekBar) text.findViewById(R.id.seekBar)).getProgress());
        // Thickness never drops below 1.
        drag(0);
        assertEquals(1, saved.getStrokeValue());
        assertEquals(1, text.strokeThikness);
        tap(R.id.textStrokeColor);

        tap(R.id.shadow);
        // The shadow bar's maximum is 25; 20 becomes xyShade and is stored.
        assertEquals(25, drag(20).getMax());
        assertEquals(20, text.xyShade);
        assertEquals(20, saved.getShadeValue());
        tap(R.id.shadow);

        tap(R.id.imageViewAlpha);
        // Alpha starts at progress 9; progress 0 gives alpha 0.1, and progress 7 gives 0.7, stored
        // as 7.
        assertEquals(9, ((SeekBar) text.findViewById(R.id.seekBar)).getProgress());
        drag(0);
        assertEquals(0.1f, created.getAlpha(), 0.001f);
        drag(7);
        assertEquals(0.7f, created.getAlpha(), 0.001f);
        assertEquals(7, saved.getAlhaValue());
    }

    @Test
    public void okHandsTheTextOverWhileBackAndEmptyTextClearIt() {
        // Back only closes the open panel, so the font list then opens alone.
        tap(R.id.shadow);
        text.onBackPressed();
        assertFalse(text.findViewById(R.id.seekbar_layout).isShown());
        assertFalse(text.isFinishing());
        tap(R.id.style);
        assertFalse(text.findViewById(R.id.seekbar_layout).isShown());
        // ok puts the created view into the static field and finishes the screen.
        tap(R.id.ok);
        assertSame(created, MakingFrameActivity.classicTextView);
        assertTrue(text.isFinishing());

        // A fresh editor and text screen; the back button must leave the static field empty.
        openFromTheEditor();
        tap(R.id.back);
        assertNull(MakingFrameActivity.classicTextView);

        openFromTheEditor();
        tap(R.id.text);
        // Closing the text dialog with no text makes the following ok hand nothing over.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_close).performClick();
        tap(R.id.ok);
        assertNull(MakingFrameActivity.classicTextView);
    }
}
