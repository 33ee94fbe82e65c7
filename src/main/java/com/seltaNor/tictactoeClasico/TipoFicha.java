/*
 * Cell contents: crosses, circles, empty cells, and ANY, which the engine uses for draws.
 */
package com.seltaNor.tictactoeClasico;

enum TipoFicha{
	CRUZ,
	CIRCULO,
	VACIA,
	ANY
}
