package com.seltaNor.tictactoeClasico;

/**
 * A fixed number of counters, each raised by a given amount.
 */
public class IncDec_Vector {
	private int[] valores;

	public IncDec_Vector(int tamano) {
		valores = new int[tamano];
	}

	public void inc(int index, int cantidad) {
		valores[index] += cantidad;
	}

	public int getValue(int index) {
		return valores[index];
	}
}
