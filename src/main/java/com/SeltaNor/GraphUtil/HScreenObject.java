/*
 * A bitmap sprite with an integer velocity: mover adds speed_x and speed_y to the position once
 * per call, and the direction helpers read the signs of those speeds, with north meaning negative
 * y. Width, height and half-width are cached, and only this class's dimension setters refresh the
 * cache.
 */
package com.SeltaNor.GraphUtil;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

public class HScreenObject extends HBitmap {
    /**
     * Zero until one of this class's setters runs, because the constructor does not fill them,
     * even though the bitmap already has a size.
     */
    private float ancho, alto, centro;
    private int acel_x, acel_y;

    public HScreenObject(Resources r, int id_bitmap, BitmapFactory.Options opt) {
        super(r, id_bitmap, opt);
    }

    @Override
    public void setDimensiones(int l, int t, int ri, int b) {
        super.setDimensiones(l, t, ri, b);
        this.reset();
    }

    @Override
    public void setDimensiones(RectF r) {
        super.setDimensiones(r);
        this.reset();
    }

    /**
     * Takes an int, so it overloads HBitmap.setAlto(float) rather than overriding it. A float
     * argument calls the base method and skips reset.
     */
    public void setAlto(int h) {
        super.setAlto(h);
        this.reset();
    }

    public void setAncho(int w) {
        super.setAncho(w);
        this.reset();
    }

    private void reset() {
        this.alto = super.getAlto();
        this.ancho = super.getAncho();
        // Half the width, measured from the left edge, not an absolute x. A width of 80 gives 40.
        this.centro = ancho / 2;
    }

    /**
     * Overrides the base getter, returning the cached value instead of the live rectangle's
     * height.
     */
    public float getAlto() {
        return this.alto;
    }

    public float getAncho() {
        return this.ancho;
    }

    public float getCentroX() {
        return this.centro;
    }

    public void invierte_dir_X() {
        this.set_speed_x(-(this.get_speed_x()));
    }

    public void invierte_dir_Y() {
        this.set_speed_y(-(this.get_speed_y()));
    }

    public boolean dir_N() {
        return get_speed_y() < 0;
    }

    public boolean dir_S() {
        return get_speed_y() > 0;
    }

    public boolean dir_E() {
        return get_speed_x() > 0;
    }

    public boolean dir_O() {
        return get_speed_x() < 0;
    }

    public boolean detenido() {
        return (get_speed_x() == 0) && (get_speed_y() == 0);
    }

    public void detener() {
        set_speed_x(0);
        set_speed_y(0);
    }


    public void mover() {//mov objeto
        // Moves one step per call, not scaled by time. Position (100,50) with speed (3,-2) becomes
        // (103,48).
        this.setposX(super.getposX() + this.get_speed_x());
        this.setposY(super.getposY() + this.get_speed_y());
    }

    public void set_speed(int ax, int ay) {//set aceleracion
        this.acel_x = ax;
        this.acel_y = ay;
    }

    public void set_speed_x(int ax) {
        this.acel_x = ax;
    }

    public void set_speed_y(int ay) {
        this.acel_y = ay;
    }

    public int get_speed_y() {
        return this.acel_y;
    }

    public int get_speed_x() {
        return this.acel_x;
    }

    public boolean impacta(HBitmap b) {
        // Also stores b's rectangle as the last one tested in this sprite's ImpactableRectF, which
        // getCordsImpacto then uses.
        return this.getDimensiones().impacta(b.getDimensiones());
    }

}
