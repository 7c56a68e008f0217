/*
 * Stores three integer text settings (stroke, shade and alpha) in one private SharedPreferences
 * file. Each setter writes at once with commit, and each getter returns a fixed default when
 * nothing has been saved: 2, 10 and 9.
 */
package com.alrorex.romanticphoto.loveframes.Classes;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveValue
{
    private static final String PREFER_NAME = "LovePhotoFrameCool";
    private static final String STROKE_VALUE = "strokeValue";
    private static final String SHADE_VALUE = "shadeValue";
    private static final String ALPHA_VALUE = "alphaValue";

    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Constructor
    public SaveValue(Context context)
    {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // One editor is created here and shared by all setters.
        editor = pref.edit();
    }

    public void setStrokeValue(int textStroke)
    {
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.putInt(STROKE_VALUE, textStroke).commit();
    }

    public int getStrokeValue()
    {
        return pref.getInt(STROKE_VALUE, 2);
    }

    public void setShadeValue(int textShade)
    {
        editor.putInt(SHADE_VALUE, textShade).commit();
    }

    public int getShadeValue()
    {
        return pref.getInt(SHADE_VALUE, 10);
    }
    public void setAlphaValue(int value)
    {
        editor.putInt(ALPHA_VALUE, value).commit();
    }

    public int getAlhaValue()
    {
        // Returns 9 until setAlphaValue has stored a value.
        return pref.getInt(ALPHA_VALUE, 9);
    }



}
