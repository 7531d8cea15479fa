// Stand-in for CountAnimationTextView (not served): a TextView that counts from one number to
// another over the set duration, showing each value as it goes.
package com.daasuu.cat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class CountAnimationTextView extends AppCompatTextView {

    private long animationDuration = 1000;
    private ValueAnimator animator;

    public CountAnimationTextView(Context context) {
        super(context);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountAnimationTextView setAnimationDuration(long duration) {
        animationDuration = duration;
        return this;
    }

    public void countAnimation(int fromValue, int toValue) {
        if (animator != null) animator.cancel();
        setText(String.valueOf(fromValue));
        animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
