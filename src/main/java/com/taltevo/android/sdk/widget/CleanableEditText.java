/*
 * Shows one clear drawable in the end compound slot, adding or removing it after every text change
 * and every focus change, and handles a tap on it in onTouchEvent. The other three compound
 * drawables are kept each time the slot is updated.
 */
package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.taltevo.android.R;

/**
 * An edit text whose input can be cleared: while it has focus and text, a clear button shows at
 * its end, and tapping it empties the field.
 */
public class CleanableEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public CleanableEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // If the drawable is missing, clearDrawable stays null, so the button never counts as
        // shown and no tap is intercepted.
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.shared_ic_clear);
        if (clearDrawable != null) {
            // Bounds are set here because setCompoundDrawablesRelative draws the drawable with the
            // bounds it already has.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // This replaces the view's focus listener, so a caller that sets another one stops the
        // button from following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
    }

    private void updateClearButton() {
        boolean visible = isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 is the end slot; slots 0, 1 and 3 are passed back unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /** True while the clear button shows. */
    boolean isClearButtonShown() {
        // Identity check against the one drawable set in the end slot, so a different end drawable
        // never counts as the button.
        return clearDrawable != null && getCompoundDrawablesRelative()[2] == clearDrawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearButtonShown()) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The hit area is the drawable's width inside the end padding. Example: width 400,
            // paddingRight 10 and a 40 px drawable give buttonStart 350, so in LTR x from 350
            // upward clears.
            int buttonStart = getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
            if (rtl ? event.getX() <= getPaddingLeft() + clearDrawable.getIntrinsicWidth()
                    : event.getX() >= buttonStart) {
                // Clearing fires afterTextChanged, which removes the button; returning true
                // consumes the ACTION_UP.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
