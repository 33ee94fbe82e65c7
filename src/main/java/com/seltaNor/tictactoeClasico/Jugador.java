/*
 * Holds one player's name, type, piece and the count of pieces it has placed. The static turno is
 * shared by every player; each constructor call resets it to 0, so the turn must be set after both
 * players are created.
 */
package com.seltaNor.tictactoeClasico;

class Jugador{
	private String Nombre;
	private TipoJugador tipo;
	private TipoFicha ficha;
	static volatile int turno;
	private int fichasjugadas;
	
	Jugador(String name, TipoJugador t,TipoFicha b)
	{
		Nombre=name;
		tipo = t;
		ficha = b;
		turno=0;
	}

	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}

	public TipoJugador getTipo() {
		return tipo;
	}
	public int getFichasPanel(){
		return fichasjugadas;	
	}
	public void sumaFichaJugada(){
		fichasjugadas++;
	}
	public TipoFicha getTipoficha() {
		return ficha;
	}

	public void setTipo(TipoJugador tipo) {
		this.tipo = tipo;
	}
	
    /**
     * Only the placed-piece count is cleared; name, type and piece stay.
     */
    public void  resetEstado(){
    fichasjugadas=0;
	}	

}
