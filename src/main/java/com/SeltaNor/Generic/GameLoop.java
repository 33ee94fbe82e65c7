/*
 * Runs the drawing thread: while the running flag is set and the holder's surface is valid, it
 * measures the seconds since the previous frame, locks the canvas, calls update with that time and
 * then render, and posts the canvas. The flag is volatile, so a setRunning(false) call from
 * another thread is seen on the loop's next check.
 */
package com.SeltaNor.Generic;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.SeltaNor.GraphUtil.HView;

public class GameLoop extends Thread {
    private volatile boolean running;
    private SurfaceHolder holder;
    private HView hview;

    public GameLoop(SurfaceHolder sh,
            HView appl) {
        holder = sh;
        hview = appl;
    }

    public void setRunning(boolean b) {
        running = b;
    }
    public boolean getRunning(){
    	return running;
    }

    // Contenido del hilo
    public void run() {
        long lastTime = System.nanoTime();
        float elapsed = 0;
        while (running) {
            if (holder.getSurface().isValid()) {
                  // Dividing nanoseconds by 1e9 gives seconds, so a gap of 16,000,000 ns becomes
                  // 0.016.
                  elapsed = (System.nanoTime() - lastTime)/1000000000.0f;
                  lastTime = System.nanoTime();
            
                Canvas canvas = holder.lockCanvas();
                // Skips the frame and tries again at once. Because lastTime was already reset, the
                // next elapsed value counts only from this attempt.
                if (canvas == null) continue;
                    	hview.update(elapsed);
                        hview.render(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
