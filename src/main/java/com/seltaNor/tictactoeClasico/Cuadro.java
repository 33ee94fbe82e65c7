/*
 * A board cell as a plain value: equals and hashCode both cover column, row and piece, so the same
 * square holding another piece counts as a different Cuadro.
 */
package com.seltaNor.tictactoeClasico;

/**
 * One board cell: its column x, its row y and the piece on it.
 */
public class Cuadro {
	public int x;
	public int y;
	public TipoFicha valor;

	public Cuadro() {
		valor = TipoFicha.VACIA;
	}

	public Cuadro(int x, int y, TipoFicha valor) {
		this.x = x;
		this.y = y;
		this.valor = valor;
	}

	public Cuadro(Cuadro c) {
		this(c.x, c.y, c.valor);
	}

	public void print() {
		System.out.print("(" + x + "," + y + ") " + valor);
	}

	public void shortPrint() {
		System.out.print(valor.name().charAt(0));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Cuadro)) return false;
		Cuadro c = (Cuadro) o;
		return c.x == x && c.y == y && c.valor == valor;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, so equal cells hash alike; a null
		// piece adds 0.
		return (y * 31 + x) * 31 + (valor == null ? 0 : valor.ordinal());
	}
}
