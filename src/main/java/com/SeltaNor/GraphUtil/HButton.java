package com.SeltaNor.GraphUtil;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * A bitmap button: touches inside its bounds go to its listener, and while pressed it is drawn
 * as its hover mode says.
 */
public class HButton extends HScreenObject {
    public enum hoverMode {
        /** A tenth larger on each side while pressed. */
        Bigger
    }

    private hoverMode modo;
    private int id;
    private boolean pulsado;
    private HButtonClickListener listener;

    public HButton(Resources r, int id_bitmap, BitmapFactory.Options opt, hoverMode modo) {
        super(r, id_bitmap, opt);
        this.modo = modo;
    }

    public void setID(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

    public void setOnHBClickListener(HButtonClickListener l) {
        listener = l;
    }

    /**
     * An event inside the bounds presses the button until the finger lifts and reaches the
     * listener; one outside releases it.
     */
    public void procesaEventos(MotionEvent ev) {
        if (!getDimensiones().contains(ev.getX(), ev.getY())) {
            pulsado = false;
            return;
        }
        int accion = ev.getAction();
        pulsado = accion == MotionEvent.ACTION_DOWN || accion == MotionEvent.ACTION_MOVE;
        if (listener != null) listener.onHBClick(this, ev);
    }

    @Override
    public void draw(Canvas c) {
        if (pulsado && modo == hoverMode.Bigger) {
            RectF r = new RectF(getDimensiones());
            r.inset(-r.width() / 10, -r.height() / 10);
            c.drawBitmap(b, null, r, p);
        } else super.draw(c);
    }
}
