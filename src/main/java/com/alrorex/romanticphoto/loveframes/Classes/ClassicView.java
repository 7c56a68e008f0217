/*
 * Draws one line of text as a movable, scalable, rotatable overlay: a fill pass and a stroke pass
 * at the same spot, styled through updateText. One finger drags the view by rewriting its
 * RelativeLayout margins. A second finger switches to a pinch that scales and rotates the view
 * itself. ACTION_DOWN must come first, because it captures the layout params and the grab offset
 * that every later move reuses. Lifting any extra finger ends the gesture until the next fresh
 * touch.
 */
package com.alrorex.romanticphoto.loveframes.Classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

@SuppressLint("AppCompatCustomView")
public class ClassicView  extends View {

    /**
     * Display size in pixels, read once in initialize from the context's display metrics.
     */
    public int screenHeight;
    public int screenWidth;
    private Paint strokePaint;

    private Paint textPaint ,paint2;
    /**
     * Gesture state: DRAG is set on the first finger; ZOOM is set only when a second finger lands
     * more than 10 px from the first; NONE is set when any extra finger lifts.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    /**
     * Finger spacing captured when the second finger lands; the pinch scale divides by it, and
     * ZOOM is only entered when it exceeds 10, so the divisor is never near zero.
     */
    private float oldDist =1f;

    private float scaleOffset;

    /**
     * The pinch angle is measured against this value from the second finger's landing, not against
     * the previous move.
     */
    private float oldRot = 0f;
    private float newRot = 0f;
    private float rotationOffset;

    private int textWidth;
    private int textHeight;
    private float textXYShade;
    /**
     * dx and dy are the offsets from the raw touch point to the view's left and top margins at
     * touch-down, which keeps the grabbed point under the finger.
     */
    float dx=0, dy=0, x=0, y=0, angle=0;

    Matrix matrix = new Matrix();
    Matrix matrix1 = new Matrix();
    Matrix matrix2 = new Matrix();
    final int modeNone = 0;
    final int modeDrag = 1;
    final int modeZoom = 2;
    int pointerState = modeNone;

    PointF pointF = new PointF();
    PointF pointF1 = new PointF();
    float baseScale = 1f;
    /**
     * Last scale factor accepted by the pinch; it starts at 0 and is also added to the margins
     * while zooming.
     */
    float lastScale;
    float[] matrixValues = null;

    /**
     * Fetched again on every ACTION_DOWN and mutated in place by moves; the cast requires the
     * parent to be a RelativeLayout.
     */
    RelativeLayout.LayoutParams parms;
    int startwidth;
    int startheight;

    /**
     * Text drawn by onDraw; displayText is the same string padded for measuring only.
     */
    public String inputText = "";
    private String displayText;
    private int textViewShadeColor=0;
    private int textViewColor = Color.WHITE;
    private int textStrokeColor=1;
    private int textStrokeThikness;

    /**
     * Applied to both drawing paints and to the measuring paint; updateText does not change it.
     */
    private float textSize= 100f;
    private float viewAlpha =1f;

    /**
     * Measured text bounds widened by a tenth and heightened by a fifth, e.g. 400x50 becomes
     * 440x60.
     */
    int boxWidth, boxHeight;

    /**
     * Still null when initialize runs, and Paint.setTypeface(null) means the default face until
     * updateText sets one.
     */
    Typeface typeface;

    public ClassicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public ClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ClassicView(Context context) {
        super(context);
        initialize(context);

    }

    /**
     * Also makes the view focusable; the bitmap argument is not read.
     */
    public ClassicView(Context context, Bitmap photo) {
        super(context);
        setFocusable(true);

        initialize(context);
        this.invalidate();
    }

    /**
     * Every constructor ends here; it builds the fill and stroke paints from the current field
     * values and records the screen size.
     */
    void initialize(Context context) {

        this.setAlpha(viewAlpha);
        textPaint = new Paint();
        textPaint.setTypeface(typeface);
        textPaint.setColor(textViewColor);
        textPaint.setTextSize(textSize);
        // A shadow radius of 0 removes the shadow layer, so no shadow shows until updateText sets
        // a radius.
        textPaint.setShadowLayer(0f, 0f, 0f, textViewShadeColor);

        strokePaint = new Paint();
        strokePaint.setTypeface(typeface);
        strokePaint.setTextSize(textSize);
        strokePaint.setColor(textStrokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(textStrokeThikness);
        strokePaint.setShadowLayer(0f, 0f, 0f, textViewShadeColor);

        // Semi-transparent grey paint, not used by onDraw.
        paint2 = new Paint();
        paint2.setColor(Color.argb(100, 100, 100, 100));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The base result is ignored and true is always returned, because a view that does not
        // claim ACTION_DOWN receives no later MOVE or POINTER events.
        super.onTouchEvent(event);

        // Masking strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                parms = (RelativeLayout.LayoutParams) this.getLayoutParams();
                startwidth = parms.width;
                startheight = parms.height;
                // Example: with leftMargin 100 and the touch at raw x 150, dx is 50; moving to x
                // 300 then gives leftMargin 250.
                dx = event.getRawX() - parms.leftMargin;
                dy = event.getRawY() - parms.topMargin;
                mode = DRAG;
                break;


            // The remaining finger does not resume dragging, because only ACTION_DOWN sets DRAG.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;


            case MotionEvent.ACTION_POINTER_DOWN:
                // Fingers 10 px apart or closer leave mode at DRAG, so the move is treated as a
                // one-finger drag.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    mode = ZOOM;
                }


                // Recorded even when ZOOM was not entered.
                oldRot = rotation(event);
                break;


            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    x = event.getRawX();
                    y = event.getRawY();
                    parms.leftMargin = (int) (x - dx);
                    parms.topMargin = (int) (y - dy);
                    // Zeroing the right and bottom margins leaves position controlled only by left
                    // and top.
                    parms.rightMargin = 0;
                    parms.bottomMargin = 0;
                    this.setLayoutParams(parms);
                } else if (mode == ZOOM) {
                    // spacing and rotation read pointer indices 0 and 1, so exactly two fingers
                    // are required here.
                    if (event.getPointerCount() == 2) {

                        newRot = rotation(event);
                        angle = newRot - oldRot;
                        x = event.getRawX();
                        y = event.getRawY();
                        float newDist = spacing(event);

                        if (newDist > 10f) {

                            // Ratio of the current spacing to the starting spacing, times the
                            // current scale, e.g. 300 / 200 * 1.0 = 1.5.
                            float scale = (newDist / oldDist) * this.getScaleX();

                            // Only factors strictly between 0.5 and 4 are applied; otherwise the
                            // view keeps its scale and lastScale stays unchanged.
                            if (scale > 0.5 && scale < 4.0f) {

                                lastScale = scale;
                                this.setScaleX(scale);
                                this.setScaleY(scale);
                            }
                        }
                        // A zero-duration animation applies the rotation at once, added on top of
                        // the view's current rotation.
                        this.animate()
                                .rotationBy(angle)
                                .setDuration(0)
                                .setInterpolator(new LinearInterpolator())
                                .start();

                        x = event.getRawX();
                        y = event.getRawY();
                        // The position follows the finger's raw coordinates minus the grab offset,
                        // plus lastScale in pixels.
                        parms.leftMargin = (int) (x - dx + lastScale);
                        parms.topMargin = (int) (y - dy + lastScale);
                        this.setLayoutParams(parms);

                    }
                }
                break;

        }
        // Redraws after every event, whatever its type.
        invalidate();
        return true;
    }

    // Determine the space between the first two fingers
    private float spacing(MotionEvent event) {
        // Euclidean distance in view coordinates, e.g. pointers at (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Angle in degrees of the line through the first two fingers
    private float rotation(MotionEvent event) {
        // atan2 yields -180 to 180 degrees, e.g. pointer 0 at (10,10) and pointer 1 at (0,0) give
        // 45.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * calculating the angle
     */
    private float calculateAngle(MotionEvent event){
        // Same formula as rotation: degrees, measured from pointer 1 toward pointer 0.
        return (float)
                Math.toDegrees(Math.atan2(
                    event.getY(0) - event.getY(1),
                    event.getX(0) - event.getX(1))
                );
    }

    /**
     * Same computation as spacing.
     */
    private float calculateSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of pointers 0 and 1 into the caller's PointF instead of allocating a new
     * one.
     */
    private void calculateMidPoint(PointF pointF, MotionEvent event){
        pointF.set(
                (event.getX(0) + event.getX(1)) / 2,
                (event.getY(0) + event.getY(1)) / 2
        );
    }

    @Override
    public void draw(Canvas canvas) {
        // Only delegates; the text itself is painted in onDraw.
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn twice at the same spot, fill first and then stroke, so the outline
        // sits over the fill; x is a fifth of the canvas width and the baseline is at half its
        // height, e.g. (100,100) on a 500x200 canvas.
        super.onDraw(canvas);
        // concat keeps the view's own position, rotation and scale, so a picture drawn into a
        // Bitmap shows the text where it was dragged; restore() puts the previous transform back.
        canvas.save();
        canvas.concat(matrix);
        //centrial
        canvas.drawText(inputText,canvas.getWidth()/5,canvas.getHeight()/2,textPaint);

        //outline
        canvas.drawText(inputText,canvas.getWidth()/5,canvas.getHeight()/2,strokePaint);
        canvas.restore();
    }

    /**
     * alphaValue goes straight to View.setAlpha, which uses 0 to 1. xyShade becomes the
     * shadow offset on both axes.
     */
    public void updateText(String inputText, Typeface typeface, int textColor, int textShadeColor, int textStrokeColor, int textStrokeThikness, int xyShade, float alphaValue) {

        this.inputText = inputText;
        this.typeface = typeface;
        this.textViewColor = textColor;
        this.textViewShadeColor =textShadeColor;
        this.textStrokeColor =textStrokeColor;
        this.textStrokeThikness= textStrokeThikness;
        this.textXYShade = xyShade;
        this.viewAlpha =255.0f;
        // Opacity comes from alphaValue; the viewAlpha field assigned just above is not read
        // again.
        this.setAlpha(alphaValue);
        textPaint.setTypeface(this.typeface);
        strokePaint.setTypeface(this.typeface);
        textPaint.setColor(this.textViewColor);
        // Shadow radius 1.5, offset by xyShade on both axes, only on the fill paint; the stroke
        // paint keeps the zero-radius layer from initialize.
        textPaint.setShadowLayer(1.5f,textXYShade,textXYShade,this.textViewShadeColor);

        strokePaint.setColor(this.textStrokeColor);
        // The int thickness becomes the stroke width in pixels.
        strokePaint.setStrokeWidth(this.textStrokeThikness);

        // This measuring paint has the drawn text's size.
        Paint p = new Paint();
        p.setTypeface(this.typeface);
        p.setColor(this.textViewColor);
        p.setShadowLayer(1.5f,textXYShade,textXYShade,this.textViewShadeColor);
        p.setStrokeWidth(this.textStrokeThikness);
        p.setTextSize(textSize);
        Rect r = new Rect();

        // Two spaces on each side make the measured bounds include padding around the text.
        displayText = "  "+inputText+"  ";
        p.getTextBounds(displayText, 0, displayText.length(), r);
        textWidth = r.width();
        textHeight = r.height();
        // Integer division, e.g. a 403 px wide, 52 px tall text gives a 443x62 box.
        boxWidth = r.width() + (r.width() / 10);
        boxHeight = r.height() + (r.height() / 5);


        // Requests a redraw with the new paints.
        this.invalidate();
    }
}
