/*
 * Callback contract that reports a clicked View and its integer position, returning nothing.
 */
package com.alrorex.romanticphoto.loveframes.Interface;

import android.view.View;

public interface OnFountItemClickListener {
    void OnItemClick(View view, int position);
}
