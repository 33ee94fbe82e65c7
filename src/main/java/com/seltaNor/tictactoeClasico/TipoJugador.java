/*
 * Player kinds; the game activity creates HUMANO and CPU players.
 */
package com.seltaNor.tictactoeClasico;

enum TipoJugador{
	HUMANO,
	CPU,
	BLUETOOTH
}
