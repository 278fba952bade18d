/*
 * Toggles the button between VISIBLE and GONE: show plays the animation from setShowAnimation only
 * when asked to animate and one is set, while hide cancels any running animation and hides at
 * once.
 */
package com.taltevo.android.sdk.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageButton;

/** A round action button that shows and hides, with an animation when asked. */
public class FloatingActionButton extends AppCompatImageButton {
    /**
     * Null until setShowAnimation is called; show then makes the button appear without animation.
     */
    private Animation showAnimation;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void show(boolean animate) {
        // Returning here keeps a second show call from restarting the animation on a visible
        // button.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        setVisibility(View.VISIBLE);
        if (animate && showAnimation != null) {
            startAnimation(showAnimation);
        }
    }

    public void hide(boolean animate) {
        clearAnimation();
        setVisibility(View.GONE);
    }
}
