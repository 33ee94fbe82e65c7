/*
 * Holds a square grid of Cuadro cells and answers the queries that game logic needs: single cells,
 * the row, column and diagonals through a cell, neighbours, and random picks filtered by
 * TipoFicha, where ANY matches every value. SetCuadro is the method that writes pieces. It keeps
 * an occupancy count and the last cell written for each piece type. If seleccionarCuadro marked a
 * cell beforehand, the write becomes a move that empties that cell. Getters by coordinate or index
 * return new Cuadro objects, while rows and columns return the board's own cells.
 */
package com.seltaNor.tictactoeClasico;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Panel implements PanelI {

	/**
	 * The size is static, so constructing any Panel sets it for every instance; width and height
	 * are always set equal.
	 */
	static int ALTO;
	static int ANCHO;


    /*
     *    (0,0)___________(1,0)______(2,0)
     * 	   |       		|        |
     * 	   |		    |	     |
     *     |______________|________|
     *   (0,1)              (1,1)    (2,1)	
     *     |		    |		 |
     *     |	  	        |        |	
     *     |_______________|________|
     *   (0,2)             (1,2)    (2,2)
     *      
     */

	private Cuadro[][] panel= null;
	/**
	 * Incremented on each accepted write and decremented when a move empties a cell; panelLleno
	 * compares it with ANCHO*ALTO.
	 */
	private int ocupacion;
	/**
	 * Indexed by TipoFicha ordinal; it holds the object passed to SetCuadro itself, and a slot
	 * stays null until that type is written.
	 */
	private Cuadro[] ultimos;
    /**
     * Cell to empty on the next SetCuadro, which turns that write into a move.
     */
    private Cuadro cuadroSeleccionado;

	public Panel(int tamano)
	{
		ANCHO=tamano;
		ALTO=tamano;
		panel=init();
		ultimos=new Cuadro[TipoFicha.values().length];
        cuadroSeleccionado =null;
	}
	
	public Panel()
	{
		this(3);
	}
	
	private Cuadro[][] init()
	{
		// Rows come first: every lookup in this class indexes [y][x].
		Cuadro[][] panel = new Cuadro[ALTO][ANCHO];
		for(int y=0;y<ALTO;y++)
			for (int x=0;x<ANCHO;x++)
			{
				panel[y][x]= new Cuadro();
				panel[y][x].x=x;
				panel[y][x].y=y;
				panel[y][x].valor=TipoFicha.VACIA;


			}
		return panel;
	}
	
	@Override
	public Cuadro getUltimoCuadro(TipoFicha tf)
	{
		return ultimos[tf.ordinal()];
	}

	@Override
	public
	void SetCuadro(Cuadro cuadroelegido)
	{
		// Out-of-range coordinates and the ANY wildcard are rejected. Any other value, VACIA
		// included, is written, and ocupacion rises by one whatever the cell held before.
		if (cuadroelegido.x<0)
			throw new IllegalArgumentException("Cuadro invalido:fuera de rango en x");
		if (cuadroelegido.x>ANCHO-1)
			throw new IllegalArgumentException("Cuadro invalido:fuera de rango en x");
		if (cuadroelegido.y<0)
			throw new IllegalArgumentException("Cuadro invalido:fuera de rango en y");
		if (cuadroelegido.y>ALTO-1)
			throw new IllegalArgumentException("Cuadro invalido:fuera de rango en y");
		if (cuadroelegido.valor.equals(TipoFicha.ANY))
			throw new IllegalArgumentException("Operación invalida: El valor "+cuadroelegido.valor.toString()+" No es válido para escritura");
		panel[cuadroelegido.y][cuadroelegido.x].valor=cuadroelegido.valor;
		ocupacion++;
		ultimos[cuadroelegido.valor.ordinal()]=cuadroelegido;
        // Si habia un cuadro seleccionado, se vacia y deja de contar como ocupado
        if(cuadroSeleccionado!=null){
            // Example: with six pieces, the write raises ocupacion to 7 and this brings it back to
            // 6, leaving the selected cell VACIA.
            ocupacion--;
            panel[cuadroSeleccionado.y][cuadroSeleccionado.x].valor=TipoFicha.VACIA;
            cuadroSeleccionado=null;
        }
	}

    @Override
    public
    Cuadro getCuadro(int x,int y)
    {
       // A new Cuadro, so changing the result leaves the board untouched.
       return (new Cuadro(panel[y][x].x,panel[y][x].y,panel[y][x].valor));

    }

	@Override
	public
	Cuadro getCuadro(int posserie)
	{
		// The index runs row by row: on a 3x3 board, index 5 gives row 1, column 2.
		return (new Cuadro(panel[posserie/ALTO][posserie%ANCHO]));

	}

	@Override
	public TipoFicha getValorCuadro(Cuadro cuadro)
	{
		return panel[cuadro.y][cuadro.x].valor;
	}



	@Override
	public List<Cuadro> getDiagonalID(Cuadro cuadro)
	{
		ArrayList<Cuadro> diagonal= new ArrayList<Cuadro>(ANCHO);
		Cuadro cuadrotmp= new Cuadro(cuadro);
        // Slides up-left to the top or left edge, then walks down-right; (2,1) on 3x3 backs up one
        // step to (1,0) and yields (1,0),(2,1).
        int retroceso=Math.min(cuadrotmp.x, cuadrotmp.y);
        cuadrotmp.x-=retroceso;
        cuadrotmp.y-=retroceso;
        while((cuadrotmp.y<=ALTO-1)&&(cuadrotmp.x<=ANCHO-1))
        {
            diagonal.add(getCuadro(cuadrotmp.x,cuadrotmp.y));
            cuadrotmp.x++;
            cuadrotmp.y++;

        }

		return diagonal;
	}

	@Override
	public List<Cuadro> getDiagonalDI(Cuadro cuadro)
	{
		ArrayList<Cuadro> diagonal= new ArrayList<Cuadro>(ANCHO);
		Cuadro cuadrotmp= new Cuadro(cuadro);
        // Slides up-right to the top or right edge, then walks down-left; (0,1) on 3x3 moves to
        // (1,0) and yields (1,0),(0,1).
        int retroceso=Math.min(ANCHO-1-cuadrotmp.x,cuadrotmp.y);
        cuadrotmp.x+=retroceso;
        cuadrotmp.y-=retroceso;
        while((cuadrotmp.y<=ALTO-1)&&(cuadrotmp.x>=0))
        {
            diagonal.add(getCuadro(cuadrotmp.x,cuadrotmp.y));
            cuadrotmp.x--;
            cuadrotmp.y++;

        }

		return diagonal;
	}

	@Override
	public List<Cuadro> getVertical(Cuadro cuadro)
	{
		ArrayList<Cuadro> vertical= new ArrayList<Cuadro>();
		int x=cuadro.x;
		// ANCHO serves as the row count, which matches on this square board; the list holds live
		// board cells.
		for(int i=0;i<ANCHO;i++)
		{
			vertical.add(panel[i][x]);
		}
		

		return vertical;
	}

	@Override
	public List<Cuadro> getHorizontal(Cuadro cuadro)
	{
		ArrayList<Cuadro> horizontal= new ArrayList<Cuadro>();
		int y=cuadro.y;
		for(int i=0;i<ANCHO;i++)
		{
			horizontal.add(panel[y][i]);
		}
		return horizontal;
	}

	@Override
	public List<Cuadro> getListaCuadros(TipoFicha tficha)
	{
		ArrayList<Cuadro> alc=new ArrayList<Cuadro>();
		// Scans in index order and returns new Cuadro objects built by getCuadro(int).
		for(int i=0;i<ANCHO*ALTO;i++)
		{
			Cuadro cuadroaux=getCuadro(i);
			if (tficha.equals(TipoFicha.ANY)||(cuadroaux.valor.equals(tficha)))alc.add(cuadroaux);
		}
		return alc;
	}


	@Override
	public List<Cuadro> getTipoVector(TipoVector vector,Cuadro c)
	{
		// Stays null for any TipoVector value the switch does not list.
		List<Cuadro> lista=null;

		switch (vector)
		{
            case HORIZONTAL:lista=getHorizontal(c);break;
            case VERTICAL:lista=getVertical(c);break;
            case DIAGONALDI:lista=getDiagonalDI(c);break;
            case DIAGONALID:lista=getDiagonalID(c);break;
		}
		return lista;

	}

	@Override
	public Cuadro getCuadroRND(TipoFicha tficha, TipoVector vector,Cuadro c)
	{
		List<Cuadro> listacuadro= new ArrayList<Cuadro>();
		List<Cuadro> resultado= new ArrayList<Cuadro>();
		Random random = new Random();
		Cuadro aux=null;

		switch(vector)
		{
			case HORIZONTAL:listacuadro=getHorizontal(c);break;
			case VERTICAL:listacuadro=getVertical(c);break;
			case DIAGONALDI:listacuadro=getDiagonalDI(c);break;
			case DIAGONALID:listacuadro=getDiagonalID(c);break;

		}

		// Horizontal and vertical lines hold live cells, so the result may be a board cell itself;
		// an empty line leaves aux null, and null is returned.
		for(int i=0;i<listacuadro.size();i++)
		{
			aux=listacuadro.get(i);
			if ((aux.valor.equals(tficha))||(tficha.equals(TipoFicha.ANY)))resultado.add(aux);
		}

		// Sin coincidencias se devuelve el ultimo cuadro recorrido
		if(resultado.size()>0){
			return resultado.get(random.nextInt(resultado.size()));
		}else return aux;
	}
	
	@Override
	public Cuadro getCuadroRND(TipoFicha tficha)
	{
		List<Cuadro> listacuadro= new ArrayList<Cuadro>();
		Random random = new Random();
		
		listacuadro=getListaCuadros(tficha);
		// Null when no cell has the requested value.
		if (listacuadro.size()>0)return listacuadro.get(random.nextInt(listacuadro.size()));
		else return null;
	}
	
	@Override
	public Cuadro getCuadroAdyacenteRND(Cuadro c,TipoFicha tficha)
	{
		List<Cuadro> listacuadro= new ArrayList<Cuadro>();
		Random random = new Random();
		
		listacuadro=GetAdyacentes(c,tficha);
		if (listacuadro.size()>0)return listacuadro.get(random.nextInt(listacuadro.size()));
		else return null;
	}

	@Override
	public List<Cuadro> getCuadroAdyacente_Y(Cuadro c, TipoFicha tficha)
	{
		List<Cuadro> listacuadro= new ArrayList<Cuadro>(2);
		// Neighbours found here carry tficha as their value rather than the cell's own, so with
		// ANY they hold ANY.
		if ((c.y>0)&&((panel[c.y-1][c.x].valor==tficha)||(tficha.equals(TipoFicha.ANY)))) listacuadro.add(new Cuadro(c.x,c.y-1,tficha));
		if ((c.y<ALTO-1)&&((panel[c.y+1][c.x].valor==tficha)||(tficha.equals(TipoFicha.ANY))))listacuadro.add(new Cuadro(c.x,c.y+1,tficha));
		return listacuadro;
	}
	
	@Override
	public List<Cuadro> getCuadroAdyacente_X(Cuadro c,TipoFicha tficha)
	{
		List<Cuadro> listacuadro= new ArrayList<Cuadro>(2);
		if ((c.x>0)&&((panel[c.y][c.x-1].valor==tficha)||(tficha.equals(TipoFicha.ANY))))listacuadro.add(new Cuadro(c.x-1,c.y,tficha));
		if ((c.x<ANCHO-1)&&((panel[c.y][c.x+1].valor==tficha)||(tficha.equals(TipoFicha.ANY))))listacuadro.add(new Cuadro(c.x+1,c.y,tficha));
		return listacuadro;
	}
	
	@Override
	public List<Cuadro> getCuadroAdyacente_D(Cuadro c,TipoFicha tficha)
	{
		List<Cuadro> listacuadro= new ArrayList<Cuadro>(2);
		// Checks the four corner neighbours and skips any that fall off the board; a centre cell
		// with ANY yields all four.
		if (c.y>0)
		{
			if((c.x>0)&&((panel[c.y-1][c.x-1].valor==tficha)||(tficha.equals(TipoFicha.ANY))))listacuadro.add(new Cuadro(c.x-1,c.y-1,tficha));
			if((c.x<ANCHO-1)&&((panel[c.y-1][c.x+1].valor==tficha)||(tficha.equals(TipoFicha.ANY))))listacuadro.add(new Cuadro(c.x+1,c.y-1,tficha));
		}
		if (c.y<ALTO-1)
		{
			if((c.x<ANCHO-1)&&((panel[c.y+1][c.x+1].valor==tficha)||(tficha.equals(TipoFicha.ANY))))listacuadro.add(new Cuadro(c.x+1,c.y+1,tficha));
			if((c.x>0)&&((panel[c.y+1][c.x-1].valor==tficha)||(tficha.equals(TipoFicha.ANY))))listacuadro.add(new Cuadro(c.x-1,c.y+1,tficha));
		}
		return listacuadro;
	}
	
	
	@Override
	public List<Cuadro> GetAdyacentes(Cuadro c,TipoFicha tficha)
	{
		// The list holds diagonals first, then the vertical pair, then the horizontal pair, eight
		// cells at most.
		List<Cuadro> listacuadro= new ArrayList<Cuadro>(10);
		listacuadro.addAll(getCuadroAdyacente_D(c, tficha));
		listacuadro.addAll(getCuadroAdyacente_Y(c, tficha));
		listacuadro.addAll(getCuadroAdyacente_X(c, tficha));
		return listacuadro;
	}

	@Override
	public int getOcupados(){
		return ocupacion;
        
	}
	
	@Override
	public boolean panelLleno()
	{
		// On a 3x3 board this holds once ocupacion reaches 9.
		return (ocupacion==(ANCHO*ALTO));
	}

    @Override
    public Cuadro getCuadroSeleccionado()
    {
        return cuadroSeleccionado;
    }

    @Override
    public boolean existeCuadroSeleccionado()
    {
        return cuadroSeleccionado!=null;
    }

    @Override
    public void seleccionarCuadro(int x,int y,TipoFicha tf)
    {
        // Only records the cell; the board itself changes on the next SetCuadro.
        cuadroSeleccionado=new Cuadro(x,y,tf);
    }

	@Override
	public void print(int modo)
	{
	
		// Mode 0 uses shortPrint and mode 1 uses print; other modes print empty brackets, and a
		// newline follows every ANCHO cells.
		int x=0;
		for (int i=0;i<ANCHO*ALTO;i++)
		{
			System.out.print("[");
			if (modo==0)getCuadro(i).shortPrint();
			if (modo==1)getCuadro(i).print();
			System.out.print("]");
			x++;
			if (x>ANCHO-1)
			{
				System.out.println();
				x=0;
			}		
		}
	}
    @Override
    public Panel getPanel(){
        return this;

    }

}
