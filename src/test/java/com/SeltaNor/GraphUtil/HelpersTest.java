package com.SeltaNor.GraphUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.RectF;

import com.SeltaNor.Generic.Impactable;
import com.SeltaNor.Generic.ImpactableRectF;
import com.seltaNor.tictactoeClasico.R;

import org.junit.Test;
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
        assertEquals(new RectF(13, 8, 77, 40), new RectF(o.getDimensiones()));
        assertTrue(o.dir_N() && o.dir_E());
        o.invierte_dir_X();
        assertTrue(o.dir_O());
    }

    @Test
    public void anImpactReportsTheSideHitAndSharedEdgesDoNotHit() {
        ImpactableRectF r = new ImpactableRectF(0, 0, 100, 100);
        assertTrue(r.impacta(new RectF(40, 90, 60, 110)));
        assertEquals(Impactable.LADOIMPACTO.INF, r.getCordsImpacto().ladoimpacto);
        assertTrue(r.impacta(new Rect(40, -10, 60, 10)));
        assertEquals(Impactable.LADOIMPACTO.SUP, r.getCordsImpacto().ladoimpacto);
        assertTrue(r.impacta(new ImpactableRectF(90, 40, 110, 60)));
        assertEquals(Impactable.LADOIMPACTO.ESD, r.getCordsImpacto().ladoimpacto);
        assertFalse(r.impacta(new RectF(100, 0, 150, 50)));
    }
}
