package com.SeltaNor.GraphUtil;

import android.view.MotionEvent;

/**
 * Receives the touch events that fall on an HButton.
 */
public interface HButtonClickListener {
    public boolean onHBClick(HButton b, MotionEvent ev);
}
