/*
 * The four line directions through a cell that the engine counts.
 */
package com.seltaNor.tictactoeClasico;

public enum TipoVector {
    HORIZONTAL,
    VERTICAL,
    DIAGONALID,
    DIAGONALDI
}
