/*
 * Declares the board operations that game logic uses, with Panel as the implementation shown.
 * Cells are Cuadro values addressed by x and y or by a row-major index, and in the query methods
 * TipoFicha.ANY acts as a filter that matches every value.
 */
package com.seltaNor.tictactoeClasico;

import java.util.List;

public interface PanelI {

    List<Cuadro> GetAdyacentes(Cuadro c, TipoFicha tficha);

    void SetCuadro(Cuadro cuadroelegido);

    boolean existeCuadroSeleccionado();

    Cuadro getCuadro(int posserie);

    Cuadro getUltimoCuadro(TipoFicha tf);

    Cuadro getCuadro(int x,int y);

    Cuadro getCuadroAdyacenteRND(Cuadro c, TipoFicha tficha);

    List<Cuadro> getCuadroAdyacente_D(Cuadro c, TipoFicha tficha);

    List<Cuadro> getCuadroAdyacente_X(Cuadro c, TipoFicha tficha);

    List<Cuadro> getCuadroAdyacente_Y(Cuadro c, TipoFicha tficha);

    Cuadro getCuadroRND(TipoFicha tficha);

    Cuadro getCuadroRND(TipoFicha tficha, TipoVector vector, Cuadro c);

    Cuadro getCuadroSeleccionado();

    List<Cuadro> getDiagonalDI(Cuadro cuadro);

    List<Cuadro> getDiagonalID(Cuadro cuadro);

    List<Cuadro> getHorizontal(Cuadro cuadro);

    List<Cuadro> getListaCuadros(TipoFicha tficha);

    int getOcupados();

    /**
     * Gives access to the concrete Panel behind the interface; Panel returns itself.
     */
    Panel getPanel();

    List<Cuadro> getTipoVector(TipoVector vector, Cuadro c);

    TipoFicha getValorCuadro(Cuadro cuadro);

    List<Cuadro> getVertical(Cuadro cuadro);

    boolean panelLleno();

    void print(int modo);

    void seleccionarCuadro(int x, int y, TipoFicha tf);
}
