/*
 * Supplies a RecyclerView with one padded ImageView per drawable resource id in the given list,
 * animates each item as it is bound, and reports taps to one OnItemClickListener with the item's
 * adapter position. The list reference is stored as given, so the caller's indexes and the
 * adapter's positions stay the same. The listener is read only when a tap happens, so it is set
 * once after construction, as MakingFrameActivity does.
 */
package com.alrorex.romanticphoto.loveframes.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrorex.romanticphoto.loveframes.AnimationUtls;
import com.alrorex.romanticphoto.loveframes.Interface.OnItemClickListener;

import java.util.List;

/**
 * Horizontal list of border drawables; a tap reports the item's position.
 */
public class BorderListAdapter extends RecyclerView.Adapter<BorderListAdapter.ViewHolder> {
    List<Integer> list;
    OnItemClickListener onItemClickListener;
    /**
     * Position of the last bound item, used only to pick the animation direction; it starts at 0.
     */
    int previousPosition = 0;

    public BorderListAdapter(List<Integer> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Width follows the content and height fills the list, and with adjustViewBounds the image
        // keeps its aspect ratio at that height, so wider borders make wider items.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(4, 4, 4, 4);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(list.get(position));
        // Items coming in from the right slide up, those coming back from the left slide down.
        AnimationUtls.frameListAnimation(holder, position > previousPosition);
        // Example: binding 6 after 5 stores 6, so a following bind of 7 counts as forward; binding
        // 0 while this is 0 counts as backward, since 0 > 0 is false.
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
            // The position is read at click time, so the listener gets the item's current index
            // into list.
            onItemClickListener.OnItemClick(v, getAdapterPosition());
        }
    }
}
