package com.SeltaNor.Generic;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * This is a shape that can test overlap with rectangles and report where the last tested one hit
 * it.
 */
public interface Impactable {
    /**
     * This holds the result of getCordsImpacto.
     */
    public class ImpactCords {
        public LADOIMPACTO ladoimpacto;
        public DIRECCION direccion;
    }

    public enum DIRECCION {
        NE, NO, SE, SO, N, S, E, O
    }

    public enum LADOIMPACTO {
        ESI, ESD, EII, EID, LI, LD, SUP, INF
    }

    /**
     * Determina el impacto de este bitmap con otro rectangulo definido por la
     * clase RectF
     * @param r Rectangulo que se verificará impacto
     * @return Devuelve true en caso de impacto, false en caso contrario.
     */
    public boolean impacta(RectF r);

    /**
     * Determina el impacto de este bitmap con otro rectangulo definido por la
     * clase Rect
     * @param r Rectangulo que se verificará impacto
     * @return Devuelve true en caso de impacto, false en caso contrario.
     */
    public boolean impacta(Rect r);

    /**
     * This overload is for another impactable rectangle.
     */
    public boolean impacta(ImpactableRectF r);

    /**
     * This describes the rectangle passed to the most recent impacta call.
     */
    public ImpactCords getCordsImpacto();
}
