/*
 * Plain JUnit tests of the board and engine without Android: pieces are set straight on a Panel,
 * ActualizaEstado reports the winner, and obtenerMovimiento chooses the CPU's move at LISTO
 * difficulty.
 */
package com.seltaNor.tictactoeClasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class EngineTest {
    Panel p = new Panel();
    Jugador x = new Jugador("X", TipoJugador.HUMANO, TipoFicha.CRUZ);
    Jugador o = new Jugador("CPU", TipoJugador.CPU, TipoFicha.CIRCULO);
    TicTacToeEngine engine = new TicTacToeEngine(p, TipoDificultad.LISTO);

    /** Places the pieces in the order given, as "X00" for an X on column 0, row 0. */
    void pon(String... piezas) {
        for (String s : piezas) {
            // Any first letter other than 'X' places a circle.
            p.SetCuadro(new Cuadro(s.charAt(1) - '0', s.charAt(2) - '0', s.charAt(0) == 'X' ? TipoFicha.CRUZ : TipoFicha.CIRCULO));
        }
    }

    TicTacToeEngine.Ganador estado() {
        // The players are set again on each call because tests replace the engine; the result is
        // null while nobody has three in a row.
        engine.setJugadores(x, o);
        return engine.ActualizaEstado();
    }

    @Test
    public void threeInARowWinsOnEachLineKind() {
        // In each case X places its third piece last to complete one kind of line, and the two
        // circles complete nothing; for example DIAGONALDI runs (2,0), (1,1), (0,2).
        Object[][] casos = {
                {TipoVector.HORIZONTAL, new String[]{"O01", "O11", "X00", "X20", "X10"}},
                {TipoVector.VERTICAL, new String[]{"O10", "O11", "X00", "X02", "X01"}},
                {TipoVector.DIAGONALID, new String[]{"O10", "O21", "X00", "X22", "X11"}},
                {TipoVector.DIAGONALDI, new String[]{"O00", "O01", "X20", "X11", "X02"}},
        };
        for (Object[] caso : casos) {
            // A fresh panel and engine for each case, since pieces from the previous case would
            // otherwise stay on the board.
            p = new Panel();
            engine = new TicTacToeEngine(p, TipoDificultad.LISTO);
            pon((String[]) caso[1]);
            TicTacToeEngine.Ganador g = estado();
            assertEquals(TipoFicha.CRUZ, g.FichaGanadora);
            assertEquals(caso[0], g.VectorGanador);
        }
        p = new Panel();
        engine = new TicTacToeEngine(p, TipoDificultad.LISTO);
        // Two pieces each is no win; adding O at (2,1) completes row 1 with (0,1) and (1,1).
        pon("X00", "X10", "O01", "O11");
        assertNull(estado());
        pon("O21");
        assertEquals(TipoFicha.CIRCULO, estado().FichaGanadora);
    }

    @Test
    public void diagonalsFromOffCentreCellsStopAtTheEdges() {
        // From (2,1) the diagonal running down and right holds only (1,0) and (2,1), listed from
        // the top; from (0,1) the other diagonal holds (1,0) and (0,1); a corner such as (0,2)
        // lies on a full three-cell diagonal.
        assertEquals(Arrays.asList(new Cuadro(1, 0, TipoFicha.VACIA), new Cuadro(2, 1, TipoFicha.VACIA)),
                p.getDiagonalID(new Cuadro(2, 1, TipoFicha.VACIA)));
        assertEquals(Arrays.asList(new Cuadro(1, 0, TipoFicha.VACIA), new Cuadro(0, 1, TipoFicha.VACIA)),
                p.getDiagonalDI(new Cuadro(0, 1, TipoFicha.VACIA)));
        assertEquals(3, p.getDiagonalDI(new Cuadro(0, 2, TipoFicha.VACIA)).size());
    }

    @Test
    public void aSelectedPieceMovesToTheNextCellSet() {
        pon("X00");
        // Selecting a piece makes the next SetCuadro move it: (0,0) empties, (2,2) takes the
        // cross, the count of occupied cells stays at one and the selection clears.
        p.seleccionarCuadro(0, 0, TipoFicha.CRUZ);
        pon("X22");
        assertEquals(TipoFicha.VACIA, p.getCuadro(0, 0).valor);
        assertEquals(TipoFicha.CRUZ, p.getCuadro(2, 2).valor);
        assertEquals(1, p.getOcupados());
        assertFalse(p.existeCuadroSeleccionado());
    }

    @Test
    public void cpuWinsBeforeBlockingBlocksBeforeBuildingAndMovesWithThreePieces() {
        // O can finish the top row while X threatens the middle one; O has 3 pieces, so the one
        // off the top row is moved.
        pon("O22", "O00", "X01", "X21", "O10");
        // Three pieces played means O can only move one of them; Jugador.turno is static, so it is
        // set outright here and keeps its value in the cases that follow.
        for (int i = 0; i < 3; i++) o.sumaFichaJugada();
        estado();
        Jugador.turno = 2;
        assertEquals(new Cuadro(2, 0, TipoFicha.VACIA), engine.obtenerMovimiento());
        // O finishes the top row at (2,0) instead of blocking X's middle row, and the piece it
        // selects is the one at (2,2), index 2*3+2=8, the only one off that row.
        assertEquals(8, p.getCuadroSeleccionado().y * 3 + p.getCuadroSeleccionado().x);

        p = new Panel();
        engine = new TicTacToeEngine(p, TipoDificultad.LISTO);
        // With O reset to no pieces played, it places a piece: X holds (0,0) and (1,0) and O
        // cannot win anywhere, so O blocks at (2,0).
        o.resetEstado();
        pon("O22", "X00", "X10");
        estado();
        assertEquals(new Cuadro(2, 0, TipoFicha.VACIA), engine.obtenerMovimiento());
        // As player 1 the CPU finishes its own row too.
        Jugador.turno = 1;
        assertEquals(new Cuadro(2, 0, TipoFicha.VACIA), engine.obtenerMovimiento());

        p = new Panel();
        engine = new TicTacToeEngine(p, TipoDificultad.LISTO);
        Jugador.turno = 2;
        // With no win and no threat, the move is an empty cell in row 0 or column 0, the lines
        // through O's corner, and nothing is selected because O is placing rather than moving.
        pon("X11", "O00");
        estado();
        Cuadro c = engine.obtenerMovimiento();
        assertTrue(c.valor == TipoFicha.VACIA && (c.x == 0 || c.y == 0));
        assertFalse(p.existeCuadroSeleccionado());
    }
}
