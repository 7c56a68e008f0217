/*
 * Builds a styled text preview in a ClassicView, with colour, stroke, shadow offset, alpha and
 * font, and hands the view to MakingFrameActivity through its static classicTextView field. Each
 * change funnels into createText, which pushes all current style fields into the view and
 * republishes it. Tool buttons open a colour dialog, a text dialog, a horizontal font list, or a
 * seekbar panel whose meaning is set by seekbarTarget. Opening the font list or the seekbar panel
 * hides the other. Seekbar positions are stored in SaveValue and read back when the panel opens.
 */
package com.alrorex.romanticphoto.loveframes;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.alrorex.romanticphoto.loveframes.Adapter.FontListAdapter;
import com.alrorex.romanticphoto.loveframes.Classes.ClassicView;
import com.alrorex.romanticphoto.loveframes.Classes.SaveValue;
import com.alrorex.romanticphoto.loveframes.Classes.TypeFaces;
import com.alrorex.romanticphoto.loveframes.Interface.OnFountItemClickListener;

import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity itself handles clicks from all nine tool buttons, seekbar changes and font picks,
 * so each callback branches on view id or seekbarTarget.
 */
public class Test extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnFountItemClickListener {

    /**
     * Colour codes 0-2 choose which field the colour dialog writes. Value codes 4-6 choose what
     * the seekbar edits, so seekbarTarget = 0 matches no seekbar case.
     */
    private static final int TEXT_COLOR = 0;
    private static final int STROKE_COLOR = 1;
    private static final int SHADE_COLOR = 2;
    private static final int STROKE_VALUE = 4;
    private static final int SHADE_VALUE = 5;
    private static final int ALPHA_VALUE = 6;


    /**
     * Seekbar maxima. Progress runs from 0 to max, so the alpha bar tops out at 9 / 10 = 0.9 and
     * the stroke bar at thickness 8.
     */
    public static final int SHADE_MAX_VALUE = 25;
    public static final int STROKE_MAX_VALUE = 8;
    public static final int ALPHA_MAX_VALUE = 9;

    ImageView text, back, ok, style, shadow;
    ImageView imageViewAlpha, colorPicker;
    ImageView textViewColor, textStrokeColor;
    ClassicView textViewCreatedText;
    LinearLayout seekbar_layout;
    SeekBar seekBar;
    int seekbarTarget;
    SaveValue saveValue;
    RecyclerView fountList;
    FontListAdapter adapter;
    List<TypeFaces> list;
    /**
     * Filled by preparFountList only to build list. getView then replaces it with an empty list,
     * and fonts are read from list afterwards.
     */
    List<Typeface> possibleFontList;

    /**
     * Mirrors whether seekbar_layout is shown; visibelSeekbarLayout sets and clears it, and
     * onBackPressed clears it.
     */
    boolean isSeekbarOpen = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        // Order matters: getView builds FontListAdapter from list, so the fonts load first.
        // createText needs textViewCreatedText, which getView finds. saveValue must exist before
        // any seekbar panel opens.
        preparFountList();
        saveValue = new SaveValue(this);
        getView();
        createText();
    }

    /**
     * Loads fourteen asset fonts and wraps each with the preview label "ABC" for the horizontal
     * font list; list positions match the load order.
     */
    private void preparFountList() {
        possibleFontList = new ArrayList<>();
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/Adler.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/BLKCHCRY.TTF"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/earwig factory rg.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/good times rg.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/HOMOARAK.TTF"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/MetalMacabre.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/njnaruto.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/Precious.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/Quikhand.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/SCRIPALT.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTIN.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/sofachrome rg it.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/sofachrome rg.ttf"));
        possibleFontList.add(Typeface.createFromAsset(getAssets(), "fonts/still time.ttf"));

        list = new ArrayList<>();

        for (int i = 0; i < possibleFontList.size(); i++) {
            list.add(new TypeFaces("ABC", possibleFontList.get(i)));
        }
    }

    private void getView() {
        possibleFontList = new ArrayList<>();
        textViewColor = (ImageView) findViewById(R.id.textColor);
        text = (ImageView) findViewById(R.id.text);
        back = (ImageView) findViewById(R.id.back);
        ok = (ImageView) findViewById(R.id.ok);
        style = (ImageView) findViewById(R.id.style);
        shadow = (ImageView) findViewById(R.id.shadow);
        imageViewAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        colorPicker = (ImageView) findViewById(R.id.colorPicker);

        textStrokeColor = (ImageView) findViewById(R.id.textStrokeColor);
        textViewCreatedText = (ClassicView) findViewById(R.id.textViewCreatedText);

        seekbar_layout = (LinearLayout) findViewById(R.id.seekbar_layout);
        fountList = (RecyclerView) findViewById(R.id.fountList);
        adapter = new FontListAdapter(list);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fountList.setLayoutManager(layoutManager);
        fountList.setAdapter(adapter);
        // Font taps come back through OnItemClick with the adapter position.
        adapter.setOnFountItemClickListener(this);

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        textViewColor.setOnClickListener(this);
        colorPicker.setOnClickListener(this);
        shadow.setOnClickListener(this);
        text.setOnClickListener(this);
        textStrokeColor.setOnClickListener(this);
        style.setOnClickListener(this);
        ok.setOnClickListener(this);
        back.setOnClickListener(this);
        imageViewAlpha.setOnClickListener(this);

    }

    /**
     * Stays null until a font is picked and is passed to the view as is. The defaults below feed
     * the first createText and are not read from SaveValue, so the preview can differ from the
     * saved seekbar positions until the bar is moved.
     */
    private Typeface typeFace;
    int textColor = 0xffffff00;
    int shadeColor = 0xff000000;
    int strokeColor = 0xff0000ff;
    float alpha = 0.99f;
    int xyShade = 10;
    int strokeThikness = 3;
    String inputText = "Hello World";

    /**
     * The picker always opens on textColor, even when code asks for the stroke or shade colour. OK
     * stores the colour in the field that code selects and rebuilds the text; cancel changes
     * nothing.
     */
    void openDialog(final int code) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, new
                AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        switch (code) {
                            case TEXT_COLOR:
                                textColor = color;
                                break;
                            case STROKE_COLOR:
                                strokeColor = color;
                                break;
                            case SHADE_COLOR:
                                shadeColor = color;
                                break;

                        }
                        createText();

                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.textColor:
                openDialog(TEXT_COLOR);
                break;
            case R.id.text:
                createTextDialog();
                break;
            case R.id.back:
                // createText has already published this view, so leaving without confirming must
                // clear it explicitly.
                MakingFrameActivity.classicTextView = null;
                finish();
                break;
            case R.id.ok:
                // Empty text, including after the text dialog's close button, publishes nothing,
                // though the preview may still show older text.
                if (inputText.equals("")) {
                    MakingFrameActivity.classicTextView = null;
                } else {
                    MakingFrameActivity.classicTextView = textViewCreatedText;
                }
                finish();
                break;
            case R.id.style:
                showHideFontList();
                break;
            case R.id.textStrokeColor:
                seekbarTarget = STROKE_VALUE;
                visibelSeekbarLayout();
                break;
            case R.id.colorPicker:
                // Picks a colour only for stroke or shade; with alpha or no panel target the
                // button does nothing. For example, after tapping shadow seekbarTarget is 5 and
                // the shade colour dialog opens.
                switch (seekbarTarget) {
                    case STROKE_VALUE:
                        openDialog(STROKE_COLOR);
                        break;
                    case SHADE_VALUE:
                        openDialog(SHADE_COLOR);
                        break;
                }
                break;
            case R.id.shadow:
                seekbarTarget = SHADE_VALUE;
                visibelSeekbarLayout();
                break;
            case (R.id.imageViewAlpha):
                seekbarTarget = ALPHA_VALUE;
                visibelSeekbarLayout();
                break;
        }

    }

    /**
     * Closes the seekbar panel first, then toggles the font list with a slide. On hide, the slide
     * starts before GONE is set. As long as the two panels are not both open, each toggle calls
     * the other at most once, one level deep.
     */
    private void showHideFontList() {
        if (isSeekbarOpen) {
            visibelSeekbarLayout();

        }
        if (fountList.getVisibility() == View.GONE) {
            fountList.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            fountList.startAnimation(animation);

        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            fountList.startAnimation(animation);
            fountList.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the panel. A tap on any tool while it is open closes it and resets seekbarTarget to
     * 0, whichever tool was tapped.
     */
    private void visibelSeekbarLayout() {
        if (fountList.getVisibility() == View.VISIBLE) {
            showHideFontList();
        }
        if (seekbar_layout.getVisibility() == View.GONE) {
            isSeekbarOpen = true;
            seekbar_layout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            seekbar_layout.startAnimation(animation);
            // Each target gets its own range and resumes at its stored position; for example,
            // shadow sets max 25 and the last saved shade offset. With target 0 the bar keeps
            // whatever range it had.
            switch (seekbarTarget) {
                case STROKE_VALUE:
                    seekBar.setMax(STROKE_MAX_VALUE);
                    seekBar.setProgress(saveValue.getStrokeValue());
                    break;
                case SHADE_VALUE:
                    seekBar.setMax(SHADE_MAX_VALUE);
                    seekBar.setProgress(saveValue.getShadeValue());
                    break;
                case ALPHA_VALUE:
                    seekBar.setMax(ALPHA_MAX_VALUE);
                    seekBar.setProgress(saveValue.getAlhaValue());
                    break;

            }
        } else {
            seekbarTarget = 0;
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            seekbar_layout.startAnimation(animation);
            isSeekbarOpen = false;
            seekbar_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Every style change ends here: all eight values are pushed into the view, invalidate forces a
     * redraw, and the view is republished to MakingFrameActivity each time.
     */
    private void createText() {
        textViewCreatedText.updateText(inputText, typeFace, textColor, shadeColor, strokeColor, strokeThikness, xyShade, alpha);
        textViewCreatedText.invalidate();
        MakingFrameActivity.classicTextView = textViewCreatedText;
    }

    /**
     * Does not call super, so back only hides an open seekbar panel and never leaves the screen;
     * leaving goes through the back or ok buttons. An open font list stays open.
     */
    @Override
    public void onBackPressed() {
        if (isSeekbarOpen) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            seekbar_layout.startAnimation(animation);
            seekbar_layout.setVisibility(View.GONE);
            isSeekbarOpen = false;
        }
    }

    /**
     * OK stores the typed text and rebuilds the preview. Close sets inputText to empty without
     * rebuilding, so the preview keeps its old text while the ok button will then publish nothing.
     */
    public void createTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit1);
        ImageView ok = (ImageView) dialog.
                findViewById(R.id.text_ok);
        ImageView close = (ImageView) dialog.
                findViewById(R.id.text_close);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputText = editText.getText().toString();
                dialog.dismiss();
                createText();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputText = "";
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Ignores changes made by setProgress when the panel opens, so restoring a saved position
        // neither rewrites it nor rebuilds the text.
        if (fromUser) {
            switch (seekbarTarget) {
                case STROKE_VALUE:
                    saveValue.setStrokeValue(progress);
                    // A stroke of 0 is raised to 1 both in SaveValue and in the thickness, so the
                    // stored and drawn stroke is 1, not 0.
                    if (progress == 0) {
                        saveValue.setStrokeValue(1);
                        strokeThikness = 1;
                    } else {
                        strokeThikness = progress;
                    }
                    break;
                case SHADE_VALUE:
                    saveValue.setShadeValue(progress);
                    // Shade progress is used directly as the shadow offset, from 0 to 25.
                    xyShade = progress;
                    break;
                case ALPHA_VALUE:
                    saveValue.setAlphaValue(progress);
                    // Alpha is progress in tenths, so 7 gives 0.7. A progress of 0 is drawn at 0.1
                    // rather than 0, while 0 is still the stored position.
                    if (progress == 0) {
                        alpha = 0.1f;
                    } else {
                        alpha = progress / 10.0f;
                    }
                    break;

            }
            createText();
        }
    }

    /**
     * Unused; values apply continuously through onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void OnItemClick(View v, int position) {
        // position indexes list, whose order matches the font load order in preparFountList.
        typeFace = list.get(position).getTypeFaces();
        createText();
    }
}
