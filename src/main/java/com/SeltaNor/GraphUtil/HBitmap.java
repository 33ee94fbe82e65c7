/*
 * Wraps a decoded bitmap with a Paint and an ImpactableRectF that holds its on-screen position and
 * size; drawing stretches the whole bitmap into that rectangle. The rectangle starts at the origin
 * with the bitmap's pixel size, and the position setters move it while keeping its width and
 * height. The deletable flag is only stored and returned.
 */
package com.SeltaNor.GraphUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.SeltaNor.Generic.ImpactableRectF;

public class HBitmap {
    Bitmap b;
    Paint p;
    private Resources res;
    private boolean delete;
    /**
     * getDimensiones returns this object itself, so a caller that changes it moves or resizes the
     * sprite.
     */
    private ImpactableRectF r;

    public HBitmap(Resources r, int id_bitmap, BitmapFactory.Options opt) {
        b = BitmapFactory.decodeResource(r, id_bitmap, opt);
        this.r = new ImpactableRectF(0, 0, b.getWidth(), b.getHeight());
        p = new Paint();
        // Default text style: size 50, white, stroke width 10.
        this.setPaint(50f, Color.WHITE, 10f);
        this.delete = false;
        this.res = r;
    }

    public void setPaint(float fontsize, int col, float ancho_linea) {
        p.setTextSize(fontsize);//tamaño letra por default
        p.setColor(col);// color letra por default
        p.setStrokeWidth(ancho_linea);
    }

    public void setPaint(Paint p) {
        this.p = p;
    }

    public void setBitmap(int id_bitmap) {
        // Decodes without the options passed to the constructor and does not resize r to fit the
        // new bitmap.
        b = BitmapFactory.decodeResource(res, id_bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        b = bitmap;
    }

    public Bitmap getBitmap() {
        return b;
    }

    public float getDerecha() {
        return r.right;
    }

    public float getSuelo() {
        return r.bottom;
    }

    public void setDimensiones(RectF r) {
        // Keeps the reference, not a copy. The argument must really be an ImpactableRectF, or the
        // cast throws ClassCastException.
        this.r = (ImpactableRectF) r;
    }

    public void setDimensiones(int l, int t, int ri, int b) {
        r.set(l, t, ri, b);
    }

    public void setAncho(float w) {
        // Only the right edge moves; left stays fixed.
        r.right = r.left + w;
    }

    public void setAlto(float h) {
        r.bottom = r.top + h;
    }

    public void setposX(float posx) {//mov objeto
        // Example: r is (10,20,60,40) and setposX(100) is called, so r becomes (100,20,150,40).
        float ancho = r.width();
        r.left = posx;
        r.right = posx + ancho;
    }

    public void setposY(float posy) {//mov objeto
        float alto = r.height();
        r.top = posy;
        r.bottom = posy + alto;
    }

    public float getposY() {
        return r.top;
    }

    public float getposX() {
        return r.left;
    }

    public void draw(Canvas c) {
        // A null source rectangle draws the whole bitmap, scaled to fill r.
        c.drawBitmap(b, null, r, p);
    }

    public int getAlpha() {
        return p.getAlpha();
    }

    public void setAlpha(int a) {
        p.setAlpha(a);
    }

    public void drawText(Canvas c, String text) {
        // With the paint's default left alignment, the text starts at the center and its baseline
        // sits on the center line.
        c.drawText(text, r.centerX(), r.centerY(), p);
    }

    public void drawBitmap(Canvas c, Bitmap bitmap) {
        c.drawBitmap(bitmap, null, r, p);
    }

    public void rotar(Canvas c, float grados, float x, float y) {
        Matrix m = new Matrix();
        // Maps the bitmap's pixel bounds onto r, then rotates by grados degrees around canvas
        // point (x,y). It is drawn with a null paint, so the alpha from setAlpha does not apply.
        m.setRectToRect(new RectF(0, 0, b.getWidth(), b.getHeight()), r, Matrix.ScaleToFit.FILL);
        m.postRotate(grados, x, y);
        c.drawBitmap(b, m, null);
    }

    public void recycle() {
        // A recycled bitmap cannot be drawn again.
        b.recycle();
    }

    public ImpactableRectF getDimensiones() {
        return r;
    }

    public float getAncho() {
        return r.width();
    }

    public float getAlto() {
        return r.height();
    }

    public void setDeletable(boolean flag) {
        delete = flag;
    }

    public boolean isDeletable() {
        return delete;
    }

    public HBitmap get() {
        return this;
    }
}
