/*
 * Mutable holder that pairs a display string with a Typeface, so both can be kept together in one
 * list entry.
 */
package com.alrorex.romanticphoto.loveframes.Classes;

import android.graphics.Typeface;

public class TypeFaces {
    Typeface typeFaces;
    String text;
    public TypeFaces(String text,Typeface typeFaces){
        this.typeFaces=typeFaces;
        this.text=text;
    }
    public Typeface getTypeFaces() {
        return typeFaces;
    }

    public void setTypeFaces(Typeface typeFaces) {
        this.typeFaces = typeFaces;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
