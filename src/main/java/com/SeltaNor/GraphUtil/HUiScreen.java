/*
 * The calls a screen must answer: draw, take touch events, and update.
 */
package com.SeltaNor.GraphUtil;

import android.view.MotionEvent;

public interface HUiScreen {
    public void draw();

    public void updateTouchEvents(MotionEvent e);

    public void update();
}
