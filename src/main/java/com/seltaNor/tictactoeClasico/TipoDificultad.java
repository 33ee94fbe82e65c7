/*
 * Two difficulty levels, one of which the engine constructor takes.
 */
package com.seltaNor.tictactoeClasico;

public enum TipoDificultad {
    TONTO,
    LISTO
}
