package com.seltaNor.tictactoeClasico;

public class Configuracion
{
	static final String PREFS_J1_NAME				= "nombre1";
	static final String PREFS_J2_NAME				= "nombre2";
	static final String PREFS_XCOLOR_KEY			= "xcolor";
	static final String PREFS_OCOLOR_KEY			= "ocolor";
	static final String PREFS_PUNTUAR_KEY			= "puntuar";
	static final String PREFS_AP_KEY				= "ap";
	static final String PREFS_MORE_KEY				= "more";
	/**
	 * Matches the default preferences file name Android's PreferenceManager uses for this package.
	 */
	static final String SHARED_PREFERENCES_STRING	= "com.seltaNor.tictactoeClasico_preferences";
	
	/**
	 * Obtiene el identificador del Drawable elegido para la ficha O.
	 * 
	 * @param id - id del drawable guardado en las preferencias
	 * @return identificador del Drawable seleccionado para la ficha O.
	 */
	public static int getOBitmap(String id)
	{
		// Throws NumberFormatException if id is null or not a decimal integer, so the stored value
		// must be a numeric string.
		switch(Integer.valueOf(id))
		{
			case 1:
				return R.drawable.c100;
			case 2:
				return R.drawable.c101;
			case 3:
				return R.drawable.c102;
			case 4:
				return R.drawable.c103;
			case 5:
				return R.drawable.c104;
			case 6:
				return R.drawable.c105;
			case 7:
				return R.drawable.c106;
			case 8:
				return R.drawable.c107;
			case 9:
				return R.drawable.c108;
			case 10:
				return R.drawable.c109;
			// Ids outside 1..10 give 0, which is never a valid resource id; callers must check
			// before loading it.
			default:
				return 0;
		}
	}
	
	/**
	 * Obtiene el identificador del Drawable elegido para la ficha X.
	 * 
	 * @param id - id del drawable elegido guardados en las preferencias
	 * @return identificador del Drawable seleccionado para la ficha X
	 */
	public static int getXBitmap(String id)
	{
		// Same table as getOBitmap: id n maps to c10(n-1), so "3" gives c102.
		switch(Integer.valueOf(id))
		{
			case 1:
				return R.drawable.c100;
			case 2:
				return R.drawable.c101;
			case 3:
				return R.drawable.c102;
			case 4:
				return R.drawable.c103;
			case 5:
				return R.drawable.c104;
			case 6:
				return R.drawable.c105;
			case 7:
				return R.drawable.c106;
			case 8:
				return R.drawable.c107;
			case 9:
				return R.drawable.c108;
			case 10:
				return R.drawable.c109;
			default:
				return 0;
		}
	}
}
