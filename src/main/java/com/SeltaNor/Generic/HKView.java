/*
 * Ties a GameLoop thread to this view's surface. Creating the surface starts a new loop, and
 * onPause clears its flag and waits for it. Each frame's update also calls onPause, so a started
 * loop draws one frame and ends, and a touch that finds it stopped starts another. The constructor
 * reads display density and pixel size; render draws nothing.
 */
package com.SeltaNor.Generic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.SeltaNor.GraphUtil.HButton;
import com.SeltaNor.GraphUtil.HButtonClickListener;
import com.SeltaNor.GraphUtil.HView;

public class HKView extends HView implements SurfaceHolder.Callback, HButtonClickListener {
    private GameLoop gameloop;
    private int metrics_width, metrics_height;
    private Intent i;
    private Activity ac;
    private float escalado;
    private boolean initbitmaps = false;
    private BitmapFactory.Options o;


    public HKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws ClassCastException during
        // construction.
        ac = (Activity) context;
        getHolder().addCallback(this);
        o = new BitmapFactory.Options();
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        o.inScaled = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity is the screen density multiplied by the user's font scale.
        escalado = dm.scaledDensity;
        metrics_height = context.getResources().getDisplayMetrics().heightPixels;
        metrics_width = context.getResources().getDisplayMetrics().widthPixels;
        if (!initbitmaps) {
            this.initbitmaps();
        }

    }

    private void initbitmaps() {
        initbitmaps = true;
    }

    @Override
    public void render(Canvas canvas) {//dibuja
        
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.onResume();
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void onResume() {
        // Builds a new thread on every call, because a Java Thread can be started only once.
        gameloop = new GameLoop(getHolder(), this);
        gameloop.setName("C4_GLP1");
        gameloop.setRunning(true);
        gameloop.start();
    }

    public void onPause() {
        boolean retry = true;
        gameloop.setRunning(false);
        while (retry) {
            try {
                // join(1) waits at most one millisecond. The loop stops retrying after the first
                // join that is not interrupted, even if the thread is still alive.
                gameloop.join(1);
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }


    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        
        try {
            // Before any surface exists, gameloop is null. The resulting exception is caught, and
            // the event is still reported as handled.
            if (!gameloop.getRunning()) {
                this.onResume();
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }


    public boolean onHBClick(HButton button, MotionEvent event) {

        // The switch holds only an empty default, so every button ID falls through and returns
        // true.
        switch (button.getID()) {

            default:

        }
        return true;
    }

    public void update(float dtime) {
        onPause();
        
    }

}
