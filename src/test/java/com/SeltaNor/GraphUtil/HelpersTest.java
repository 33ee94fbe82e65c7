/*
 * Robolectric tests of the drawing helpers: a screen object moving by its speed and reporting its
 * direction, rectangle impacts with the side that was hit, and bitmap rotation about a pivot
 * checked through the matrix handed to the canvas.
 */
package com.SeltaNor.GraphUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.SeltaNor.Generic.Impactable;
import com.SeltaNor.Generic.ImpactableRectF;
import com.seltaNor.tictactoeClasico.R;

import org.junit.Test;

import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void aScreenObjectMovesByItsSpeedKeepingItsSize() {
        HScreenObject o = new HScreenObject(RuntimeEnvironment.getApplication().getResources(), R.drawable.c100, null);
        o.setDimensiones(10, 10, 74, 42);
        o.set_speed(3, -2);
        o.mover();
        // Speed (3,-2) shifts left and right by 3 and top and bottom by -2, so (10,10,74,42)
        // becomes (13,8,77,40) and the 64 by 32 size is kept; a negative y speed reads as north
        // and a positive x as east.
        assertEquals(new RectF(13, 8, 77, 40), new RectF(o.getDimensiones()));
        assertTrue(o.dir_N() && o.dir_E());
        o.invierte_dir_X();
        assertTrue(o.dir_O());
    }

    @Test
    public void anImpactReportsTheSideHitAndSharedEdgesDoNotHit() {
        ImpactableRectF r = new ImpactableRectF(0, 0, 100, 100);
        // This probe crosses the bottom edge y=100, spanning 90 to 110, so the side hit is INF;
        // the next one crosses the top edge y=0 and gives SUP.
        assertTrue(r.impacta(new RectF(40, 90, 60, 110)));
        assertEquals(Impactable.LADOIMPACTO.INF, r.getCordsImpacto().ladoimpacto);
        assertTrue(r.impacta(new Rect(40, -10, 60, 10)));
        assertEquals(Impactable.LADOIMPACTO.SUP, r.getCordsImpacto().ladoimpacto);
        // Crossing the right edge x=100 gives ESD, while the last rectangle only touches that edge
        // at x=100, and a shared edge is not a hit.
        assertTrue(r.impacta(new ImpactableRectF(90, 40, 110, 60)));
        assertEquals(Impactable.LADOIMPACTO.ESD, r.getCordsImpacto().ladoimpacto);
        assertFalse(r.impacta(new RectF(100, 0, 150, 50)));
    }

    @Test
    public void rotatingTurnsTheBitmapInItsBoundsAboutThePivot() {
        HBitmap b = new HBitmap(RuntimeEnvironment.getApplication().getResources(), R.drawable.c100, null);
        b.setDimensiones(100, 50, 140, 70);
        Matrix[] dibujada = new Matrix[1];
        // The canvas subclass only records the matrix passed to drawBitmap, so the test sees the
        // transform without drawing anything.
        b.rotar(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                dibujada[0] = matrix;
            }
        }, 180, 120, 60);
        float[] esquinas = {0, 0, b.getBitmap().getWidth(), b.getBitmap().getHeight()};
        dibujada[0].mapPoints(esquinas);
        // Bounds (100,50)-(140,70) turned 180 degrees about their centre (120,60) swap corners:
        // the bitmap's top-left lands at (140,70) and its bottom-right at (100,50), so the matrix
        // also scales the bitmap into its bounds.
        assertEquals("[140.0, 70.0, 100.0, 50.0]", Arrays.toString(esquinas));
    }
}
