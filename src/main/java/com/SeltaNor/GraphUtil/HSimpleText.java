/*
 * Holds a string, a Paint and an integer position, and draws the string there. The defaults are
 * gray, x 10, y 100 and empty text, and the typeface is applied only when it is not null.
 */
package com.SeltaNor.GraphUtil;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class HSimpleText {
    private Paint paint;
    /**
     * y is the text baseline, and with default alignment x is the left edge.
     */
    private int x, y;
    private String s;

    public HSimpleText(Typeface t, int fontsize) {
        s = new String();
        paint = new Paint();
        if (t != null) paint.setTypeface(t);
        this.setTextSize(fontsize);
        paint.setColor(Color.GRAY);//color por defecto
        x = 10;//por defecto
        y = 100;
    }

    public void setShadowLayer(float radio, float paddingx, float paddingy, int col) {
        paint.setShadowLayer(radio, paddingx, paddingy, col);
    }

    /**
     * Returns the live Paint, so changes to it affect later draws.
     */
    public Paint getPaint() {
        return paint;
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
    }

    public int getTextSize() {
        // Drops any fraction, so a size of 12.7 returns 12.
        return (int) paint.getTextSize();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * A later setColor replaces this value, because the color carries its own alpha channel.
     */
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    public void setPosX(int posX) {
        x = posX;
    }

    public void setPosY(int posY) {
        y = posY;
    }

    public int getPosX() {
        return x;
    }

    public int getPosY() {
        return y;
    }

    public void text(String c) {
        s = c;
    }

    public void setXY(int x1, int y1) {
        x = x1;
        y = y1;
    }

    public void draw(Canvas canvas) {
        canvas.drawText(s, x, y, paint);
    }
}
