/*
 * Supplies promotional buttons. The constructor fixes a pool of every APPS value except the
 * current app, and getAppArt draws one at random and sets its icon and numeric ID on a single
 * shared HButton. getRateArt does the same for a separate rate button with the fixed ID 11000.
 * Both getters change and return the same instance on every call, so a caller holding an earlier
 * result sees it change.
 */
package com.seltaNor.tictactoeClasico;

import android.content.res.Resources;

import com.SeltaNor.GraphUtil.HButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Promo {

	private List<APPS> l = new ArrayList<APPS>();
	private Random rnd = new Random();
	private HButton boton, botonrate;

	public enum APPS {
		PENTRIS, TOUCH_NUMBERS, TRES_EN_RAYA, CONECTA, ARKAMASTER, AHORCADOES, AHORCADOIT,TRES_CLASICO
	}

	public Promo(Resources r, APPS quitar) {
		// Skipping one ordinal leaves seven of the eight values, so the pool is never empty;
		// quitar must not be null.
		for (int i = 0; i < APPS.values().length; i++) {
			if (i != quitar.ordinal())
				l.add(APPS.values()[i]);
		}

		// Both buttons start with the conecta icon until a getter replaces it.
		boton = new HButton(r, R.drawable.ic_conecta, null, HButton.hoverMode.Bigger);
		botonrate = new HButton(r, R.drawable.ic_conecta, null, HButton.hoverMode.Bigger);
	}
	
	public HButton getRateArt(){
		botonrate.setBitmap(R.drawable.ic_rate);
		botonrate.setID(11000);				
		return botonrate;
	}
	public HButton getAppArt() {
		// Each app maps to its own ID in steps of 10000; for example, CONECTA gives 40000.
		switch (l.get(rnd.nextInt(l.size()))) {
		case PENTRIS:
			boton.setBitmap(R.drawable.ic_pentris);
			boton.setID(10000);
			break;

		case TOUCH_NUMBERS:
			boton.setBitmap(R.drawable.ic_tapfast);
			boton.setID(20000);
			break;

		case TRES_EN_RAYA:
			boton.setBitmap(R.drawable.ic_tres);
			boton.setID(30000);
			break;

		case CONECTA:
			boton.setBitmap(R.drawable.ic_conecta);
			boton.setID(40000);
			break;

		case ARKAMASTER:
			boton.setBitmap(R.drawable.ic_arkanoid);
			boton.setID(50000);
			break;

		case AHORCADOES:
			boton.setBitmap(R.drawable.ic_ahorcadoes);
			boton.setID(60000);
			break;

		case AHORCADOIT:
			boton.setBitmap(R.drawable.ic_ahorcadoit);
			boton.setID(70000);
			break;

		case TRES_CLASICO:
			boton.setBitmap(R.drawable.ic_tresclasico);
			boton.setID(80000);
			break;

		default:
			break;
		}

		return boton;
	}
}
