/*
 * Judges the board and picks CPU moves by counting crosses, circles and empty cells along the four
 * lines through a cell, with all board access going through the PanelI. ActualizaEstado must run
 * before obtenerMovimiento because it refreshes each player's last cell and the line sums s1 and
 * s2 that the move search reads. Once a winner or draw is found, hayGanador stays true, and
 * obtenerMovimiento returns null after its opening checks. The turn comes from the static
 * Jugador.turno, which the activity also sets.
 */
package com.seltaNor.tictactoeClasico;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TicTacToeEngine {

    /**
     * Piece counts on one line through a cell; name records which direction was counted. For a row
     * holding X, O and an empty cell, cruz, circulo and vacia are each 1.
     */
    public class SumasJugada{

        public final TipoVector name;
        public final int cruz;
        public final int circulo;
        public final int vacia;

        SumasJugada(TipoVector name,int c1,int c2,int v){
            this.name = name;
            this.cruz = c1;
            this.circulo = c2;
            this.vacia = v;
        }

        public int sumatotal(){
            return cruz+circulo+vacia;
        }
    }

    /**
     * Result of ActualizaEstado: the winning piece, the line direction and the last-placed cell on
     * that line. A draw is FichaGanadora ANY with the other two fields null.
     */
    public class Ganador{
        TipoFicha FichaGanadora;
        TipoVector VectorGanador;
        Cuadro CuadroGanador;

        public Ganador(TipoFicha fg,TipoVector v,Cuadro c){
            this.FichaGanadora = fg;
            this.VectorGanador = v;
            this.CuadroGanador = c;
        }
    }

    /**
     * Pairs a candidate empty cell with the direction of the line it was found on, so later steps
     * can ask the panel for that same line.
     */
    public class CuadroVector{
        Cuadro cuadro;
        TipoVector vect;

        public CuadroVector(Cuadro c,TipoVector v){
            this.cuadro =c;
            this.vect = v;
        }
    }

    /**
     * j is the player whose turn it was at the last ActualizaEstado; lastj1, lastj2, s1 and s2 are
     * that call's snapshot, which obtenerMovimiento reads later.
     */
    private Jugador j1,j2,j;
    private PanelI p;
    private Cuadro lastj2,lastj1;
    private List<SumasJugada> s1,s2;
    private Random rand;
    private boolean hayGanador;
    private Ganador ganador;

    /**
     * Players are not set here; setJugadores must be called before ActualizaEstado, which throws
     * otherwise.
     */
    public TicTacToeEngine(PanelI panel,TipoDificultad tipo){
        p = panel;
        lastj2 = null;
        lastj1 = null;
        rand = new Random();
        hayGanador = false;
    }

    private SumasJugada getSumasJugada(Cuadro c,TipoVector vector){
        int cruces=0,circulos =0,vacias=0;
        List<Cuadro> lc = null;
        // Each TipoVector value has a case, and the panel decides which cells belong to each line.
        switch(vector){
            case DIAGONALDI:
                lc = p.getDiagonalDI(c);
                break;
            case DIAGONALID:
                lc = p.getDiagonalID(c);
                break;
            case HORIZONTAL:
                lc = p.getHorizontal(c);
                break;
            case VERTICAL:
                lc = p.getVertical(c);
                break;
            default:
                break;
        }

        // Each cell adds to at most one counter; cells with any other value are not counted.
        for( Cuadro c1 : lc){
            if(c1.valor.equals(TipoFicha.CRUZ)) cruces++;
            if(c1.valor.equals(TipoFicha.CIRCULO)) circulos++;
            if(c1.valor.equals(TipoFicha.VACIA)) vacias++;
        }

        return new SumasJugada(vector,cruces,circulos,vacias);
    }

    /**
     * Returns the four sums in the fixed order horizontal, vertical, DIAGONALID, DIAGONALDI.
     */
    private List<SumasJugada> SumarizarJugada(Cuadro cuadro){
        List<SumasJugada> ls = new ArrayList<SumasJugada>();
        SumasJugada sj1,sj2,sj3,sj4;

        sj1 = getSumasJugada(cuadro, TipoVector.HORIZONTAL);
        sj2 = getSumasJugada(cuadro, TipoVector.VERTICAL);
        sj3 = getSumasJugada(cuadro, TipoVector.DIAGONALID);
        sj4 = getSumasJugada(cuadro, TipoVector.DIAGONALDI);

        ls.add(sj1);
        ls.add(sj2);
        ls.add(sj3);
        ls.add(sj4);

        return ls;
    }

    public void setJugadores(Jugador j1,Jugador j2){
        this.j1 = j1;
        this.j2 = j2;
    }

    /**
     * Keeps lines holding `nfichas` pieces of one side and `nvacias` empty cells. With (2,1)
     * that is a line one move from three in a row; with (1,2) it is one piece and two empty cells.
     * Lines where the panel finds no empty cell are dropped.
     */
    private List<CuadroVector> getMejorMovimiento(List<SumasJugada> l,Cuadro c,int nfichas,int nvacias){
        List<CuadroVector> lvc = new ArrayList<TicTacToeEngine.CuadroVector>();
        for(int i=0;i<l.size();i++){
            SumasJugada sj = l.get(i);
            if((sj.circulo==nfichas && sj.vacia==nvacias) || (sj.cruz==nfichas&& sj.vacia==nvacias)){
                Cuadro cuadro = p.getCuadroRND(TipoFicha.VACIA,sj.name,c);
                if(cuadro!=null)
                    lvc.add(new CuadroVector(cuadro,sj.name));
            }
        }

        return lvc;
    }

    public Ganador getGanador(){
        return ganador;
    }

    public Ganador ActualizaEstado(){
        if(p==null)throw new IllegalStateException("Opps!, No tengo panel en el que mirar...");
        if(j1 == null || j2 == null)throw new IllegalArgumentException("Opps!, Si me faltan jugadores no puedo pensar...");
        lastj1 = p.getUltimoCuadro(j1.getTipoficha());
        lastj2 = p.getUltimoCuadro(j2.getTipoficha());

        // Nothing is judged until both players have a piece on the board; before that the method
        // returns null.
        if(lastj1!=null && lastj2!=null){

            j = Jugador.turno ==1 ? j1 : j2;


            s1 = SumarizarJugada(lastj1);
            s2 = SumarizarJugada(lastj2);

            // Only lines through each player's last cell are checked, since a new three in a row
            // must include a piece just placed. A later match overwrites an earlier one, so a line
            // through lastj2 wins over one through lastj1.
            Ganador goutput = null;
            for(int i = 0;i<s1.size();i++){
                SumasJugada sj = s1.get(i);
                if(sj.circulo==3)
                    goutput = new Ganador(TipoFicha.CIRCULO,sj.name,lastj1);
                if(sj.cruz == 3)
                    goutput = new Ganador(TipoFicha.CRUZ,sj.name,lastj1);
            }

            for(int i = 0;i<s2.size();i++){
                SumasJugada sj = s2.get(i);
                if(sj.circulo==3)
                    goutput = new Ganador(TipoFicha.CIRCULO,sj.name,lastj2);
                if(sj.cruz == 3)
                    goutput = new Ganador(TipoFicha.CRUZ,sj.name,lastj2);
            }

            // A full board with no three in a row is reported as a draw.
            if(p.panelLleno() && goutput==null){
                hayGanador = true;
                goutput = new Ganador(TipoFicha.ANY,null,null);
            }

            // ganador keeps the last non-null result for getGanador.
            if(goutput!=null){
                hayGanador = true;
                ganador = goutput;
            }
            return goutput;
        }else
            return null;
    }

    public  Cuadro obtenerMovimiento(){
        // This random empty cell is returned directly when the check below finds a player with no
        // piece yet.
        Cuadro cuadro = p.getCuadroRND(TipoFicha.VACIA);
        if(Jugador.turno==1 && lastj1==null)
            return cuadro;
        else
        if(lastj2==null)
            return cuadro;

        if(hayGanador) return null;
        List<CuadroVector> lvc1,lvc2;
        lvc1= new ArrayList<CuadroVector>();
        lvc2= new ArrayList<CuadroVector>();

        switch (Jugador.turno)
        {
            case 1: //Buscamos una linea con dos fichas y una vacia
                // A line through player 2's last cell with two pieces and one empty holds player
                // 2's pieces on a three-cell line, so taking its empty cell blocks them. The first
                // such line is taken, not a random one.
                lvc2 = getMejorMovimiento(s2,lastj2,2,1);
                if(!lvc2.isEmpty()){
                    // With three or more of its own pieces on the panel, player 1 also selects one
                    // of its own cells off that line through the panel before the target is
                    // returned.
                    if(j1.getFichasPanel()>=3){
                        Cuadro cu =getCuadroNotInVector(lvc2.get(0), lastj1.valor);
                        p.seleccionarCuadro(cu.x, cu.y,j.getTipoficha());
                    }
                    cuadro = lvc2.get(0).cuadro;
                }
                else{
                    // Next comes a line through player 1's own last cell that is one move from
                    // complete, then a line with one piece and two empty cells through that cell,
                    // then any empty cell. Ties among candidates are broken at random.
                    lvc1 = getMejorMovimiento(s1,lastj1,2,1);
                    if(lvc1.isEmpty()){
                        if(lvc2.isEmpty()){
                            lvc2 = getMejorMovimiento(s1,lastj1,1,2);
                        }

                        if(lvc2.isEmpty())
                            cuadro  = p.getCuadroRND(TipoFicha.VACIA);
                        else
                            cuadro = lvc2.get(rand.nextInt(lvc2.size())).cuadro;
                    }
                    else{
                        cuadro = lvc1.get(rand.nextInt(lvc1.size())).cuadro;
                    }

                    if(j1.getFichasPanel()>=3){
                        // Picks one of player 1's cells that no line with two opposing pieces runs
                        // through, or else any of its cells.
                        Cuadro cu2 = getJugadaNoDescubiertaORND(lastj1.valor);
                        p.seleccionarCuadro(cu2.x, cu2.y,j.getTipoficha());
                    }

                }
                break;
            case 2:
                // Player 2 looks at its own last cell first, so completing its own line comes
                // before blocking player 1's.
                lvc2 = getMejorMovimiento(s2,lastj2,2,1);
                if(!lvc2.isEmpty()){
                    if(j2.getFichasPanel()>=3){
                        Cuadro cu =getCuadroNotInVector(lvc2.get(0), lastj2.valor);
                        p.seleccionarCuadro(cu.x, cu.y,j.getTipoficha());
                    }
                    cuadro = lvc2.get(0).cuadro;
                }
                else{
                    lvc1 = getMejorMovimiento(s1,lastj1,2,1);
                    if(lvc1.isEmpty()){
                        if(lvc2.isEmpty()){
                            // Unlike player 1, the one-piece fallback here uses lines through
                            // player 2's own last cell.
                            lvc2 = getMejorMovimiento(s2,lastj2,1,2);
                        }

                        if(lvc2.isEmpty())
                            cuadro  = p.getCuadroRND(TipoFicha.VACIA);
                        else
                            cuadro = lvc2.get(rand.nextInt(lvc2.size())).cuadro;
                    }
                    else{
                        cuadro = lvc1.get(rand.nextInt(lvc1.size())).cuadro;
                    }
                    if(j2.getFichasPanel()>=3){
                        Cuadro cu2 = getJugadaNoDescubiertaORND(lastj2.valor);
                        p.seleccionarCuadro(cu2.x, cu2.y,j.getTipoficha());
                    }
                }
                break;
        }

        return cuadro;
    }

    /**
     * Devuelve un Cuadro de la lista de cuadros de tipo T que se encuantre fuera del vector especificado.
     */
    private Cuadro getCuadroNotInVector(CuadroVector cv,TipoFicha tf){
        Cuadro cuadroaux = null;
        List<Cuadro> tipoCuadros = p.getListaCuadros(tf);
        boolean encontrado = false;
        int i =0;
        List<Cuadro> vector = p.getTipoVector(cv.vect,cv.cuadro);
        // Scans cells of type tf in panel order and stops at the first one not on cv's line. If
        // every such cell is on the line, the last one checked is returned, and an empty list
        // gives null.
        while(!encontrado && i<tipoCuadros.size()){
            cuadroaux = tipoCuadros.get(i);

            encontrado = !vector.contains(cuadroaux);
            i++;
        }
        return cuadroaux;
    }

    /**
     * Counts, for each cell holding ficha, the lines where the opponent has more than one piece.
     * Cells with no such line become candidates, built as new Cuadro objects, and one is chosen at
     * random. If every cell is exposed, any cell of that type is picked, which needs at least one
     * such cell because Random.nextInt rejects a zero bound.
     */
    private Cuadro getJugadaNoDescubiertaORND(TipoFicha ficha){
        List<Cuadro> cuadros = p.getListaCuadros(ficha);
        List<Cuadro> cuadrosLibres = new ArrayList<>();
        for(int i=0;i<cuadros.size();i++){
            int contadorLineasBloqueadas = 0;

            Cuadro cuadroaux = cuadros.get(i);

            for(int j=0;j<TipoVector.values().length;j++){
                SumasJugada sj = getSumasJugada(cuadroaux,TipoVector.values()[j]);
                // For ficha values other than CIRCULO or CRUZ the test is false, so every cell
                // counts as free.
                if(ficha.equals(TipoFicha.CIRCULO)?sj.cruz>1:ficha.equals(TipoFicha.CRUZ)?sj.circulo>1:false)
                    contadorLineasBloqueadas++;
            }

            if(contadorLineasBloqueadas==0)
                cuadrosLibres.add(new Cuadro(cuadroaux));
        }

        if(cuadrosLibres.isEmpty())
            return cuadros.get(rand.nextInt(cuadros.size()));
        else
            return cuadrosLibres.get(rand.nextInt(cuadrosLibres.size()));
    }

}
