/*
 * A RectF that tests overlap with other rectangles and remembers the last one tested, so
 * getCordsImpacto can tell which side that rectangle lies on relative to this one. Rect and
 * ImpactableRectF arguments are both passed on to the RectF overload.
 */
package com.SeltaNor.Generic;

import android.graphics.Rect;
import android.graphics.RectF;

public class ImpactableRectF extends RectF implements Impactable {
    /**
     * The last rectangle given to impacta, stored even when there is no overlap; null until the
     * first call.
     */
    private RectF o;
    /**
     * A single shared instance: every call returns this same object, and ladoimpacto keeps its old
     * value when no check matches.
     */
    private ImpactCords ic = new ImpactCords();

    public ImpactableRectF(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public ImpactableRectF() {
        super();
    }

    @Override
    public boolean impacta(Rect r) {
        return this.impacta(new RectF(r));
    }

    @Override
    public boolean impacta(ImpactableRectF r) {
        return this.impacta((RectF) r);
    }

    @Override
    public boolean impacta(RectF r) {
        o = r;
        // RectF.intersects uses strict comparisons, so rectangles that only share an edge return
        // false.
        return super.intersects(r.left, r.top, r.right, r.bottom);
    }

    @Override
    public ImpactCords getCordsImpacto() {
        if (o == null) return null;
        // The checks run in order, and a later match overwrites an earlier one. Example: this is
        // (0,0,10,10) and o is left 2, right 8, bottom 12. Only the last check passes, so the
        // result is INF.
        if (o.right > super.left && o.left < super.left && o.bottom < super.bottom) {
            ic.ladoimpacto = LADOIMPACTO.ESI;
        }
        if (o.left < super.right && o.right > super.right && o.bottom < super.bottom) {
            ic.ladoimpacto = LADOIMPACTO.ESD;
        }
        if (o.bottom > super.bottom && o.left < super.left) {
            ic.ladoimpacto = LADOIMPACTO.LI;
        }
        if (o.bottom > super.bottom && o.right > super.right) {
            ic.ladoimpacto = LADOIMPACTO.LD;
        }
        if (o.left > super.left && o.right < super.right && o.bottom < super.bottom) {
            ic.ladoimpacto = LADOIMPACTO.SUP;
        }
        if (o.left > super.left && o.right < super.right && o.bottom > super.bottom) {
            ic.ladoimpacto = LADOIMPACTO.INF;
        }
        return ic;
    }

}
