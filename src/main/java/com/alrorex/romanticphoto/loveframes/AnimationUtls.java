/*
 * Static helpers that animate a RecyclerView item's view back to its resting place. The boolean
 * picks whether it starts below (positive offset) or above. Both helpers run for 800 ms and end at
 * zero translation.
 */
package com.alrorex.romanticphoto.loveframes;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;

public class AnimationUtls {


    public static void frameListAnimation(RecyclerView.ViewHolder holder, boolean gosedown) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                gosedown ? 200 : -200, 0);
        mAnimator.setDuration(800);
        mAnimator.start();
    }

    public static void mainFrameListAnimation(RecyclerView.ViewHolder holder, boolean gosedown) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                gosedown ? 150 : -150, 0);
        mAnimator.setDuration(800);

        // The keyframes swing the item left and right with shrinking amplitude and settle at 0,
        // running alongside the vertical slide in the set.
        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(holder.itemView, "translationX",
                -30, 30, -30, 10, 20, -5, 5, 0);
        mAnimator2.setDuration(800);

        animatorSet.playTogether(mAnimator2, mAnimator);
        animatorSet.start();
    }



}
