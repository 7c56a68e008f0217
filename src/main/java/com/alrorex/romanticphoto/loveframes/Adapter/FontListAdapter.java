/*
 * Supplies a RecyclerView with one centred black TextView per TypeFaces entry, showing that
 * entry's text drawn in its own typeface, and reports taps to one OnFountItemClickListener with
 * the tapped position. Like the border list, it keeps the caller's list as given and remembers the
 * last bound position to choose which way each item animates in.
 */
package com.alrorex.romanticphoto.loveframes.Adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrorex.romanticphoto.loveframes.AnimationUtls;
import com.alrorex.romanticphoto.loveframes.Classes.TypeFaces;
import com.alrorex.romanticphoto.loveframes.Interface.OnFountItemClickListener;

import java.util.List;

/**
 * Horizontal list of fonts, each item showing its sample text in its own typeface.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {
    List<TypeFaces> list;
    OnFountItemClickListener onFountItemClickListener;
    /**
     * Last bound position; the next bind compares against it to set the animation direction, e.g.
     * binding 3 after 2 counts as forward.
     */
    int previousPosition = 0;

    public FontListAdapter(List<TypeFaces> list) {
        this.list = list;
    }

    public void setOnFountItemClickListener(OnFountItemClickListener onFountItemClickListener) {
        this.onFountItemClickListener = onFountItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Wrap width, full list height and centred 24sp text make each item as wide as its sample
        // plus 16 px of padding on each side.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(16, 0, 16, 0);
        textView.setTextSize(24);
        textView.setTextColor(Color.BLACK);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // Text and typeface come from the same entry, so each sample is drawn in the face it
        // stands for.
        textView.setText(list.get(position).getText());
        textView.setTypeface(list.get(position).getTypeFaces());
        // Uses mainFrameListAnimation rather than the border list's frameListAnimation; the flag
        // is true when the bound position is later than the previous one.
        AnimationUtls.mainFrameListAnimation(holder, position > previousPosition);
        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position indexes the same list the caller passed in, so the listener can look up
            // the tapped TypeFaces directly.
            onFountItemClickListener.OnItemClick(v, getAdapterPosition());
        }
    }
}
