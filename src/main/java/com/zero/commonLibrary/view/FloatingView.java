/*
 * Adds each message as its own one-line white TextView at a random height and slides it by
 * translation from the right edge until it has fully left past the left edge, then removes it.
 * Several messages can fly at once, sharing only the Random.
 */
package com.zero.commonLibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Overlay that floats chat messages over the video, right to left, like danmaku.
 */
public class FloatingView extends FrameLayout {

    private static final long FLOAT_DURATION = 6000;

    private Random random = new Random();

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void floatMsg(String message) {
        final TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        textView.setSingleLine(true);
        // Measured by hand because the view is not laid out yet, and the slide's end point needs
        // its width.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int textWidth = textView.getMeasuredWidth();
        // A random line in the upper half, so messages rarely overlap.
        int maxY = Math.max(1, getHeight() / 2 - textView.getMeasuredHeight());
        // nextInt throws on zero or less, so Math.max keeps the bound at least 1, e.g. while the
        // view still has height 0.
        textView.setY(random.nextInt(maxY));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // From just off the right edge to just off the left: a 300 px text on a 1080 px view
        // travels 1380 px in 6 s.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, getWidth(), -textWidth);
        animator.setDuration(FLOAT_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this, every finished message would stay a child of the overlay.
                removeView(textView);
            }
        });
        animator.start();
    }
}
