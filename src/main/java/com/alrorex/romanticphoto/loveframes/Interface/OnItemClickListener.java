/*
 * Single callback method reporting a clicked View together with its integer position.
 */
package com.alrorex.romanticphoto.loveframes.Interface;

import android.view.View;

public interface OnItemClickListener {
    void OnItemClick(View view, int position);
}
