/*
 * Runs one tic-tac-toe match on screen in which each player keeps at most three pieces, and once
 * all three are down must select one of their own before playing on an empty square. Touches
 * become Cuadro moves passed to tirar, which writes them to the panel, asks the TicTacToeEngine
 * for a winner and hands the turn over through the static Jugador.turno; against the CPU a
 * background thread in run() plays through the same tirar. The volatile finpartida flag is shared
 * by the UI and that thread: resume() sets it, initJugadores clears it to start play, and
 * finPartida sets it once per match. setAlertDialogBuilder must supply the activity before any
 * warning toast or match end, since both read ac.
 */
package com.seltaNor.tictactoeClasico;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/*
 * Gestiona todos los eventos de juego en la pantalla, y envía la información pertinente al 
 * Engine TicTacToe. Controla los cambios en el panel interno (los cuadros, las fichas...),
 * a continuación muestra un toast o una alerta al usuario de como avanza el juego, y lo prepara todo 
 * para las partidas contra la CPU. 
 */
public class JuegoView extends View implements Runnable, View.OnKeyListener
{
	private PanelI p;
	private Cuadro cuadro;
	/**
	 * Volatile because the CPU thread reads it in run() while touch handling on the UI thread
	 * swaps it in tirar.
	 */
	private volatile Jugador jugador;
	private Jugador j1, j2;	
	private Paint paint,paintnombres,lineaganadora;
	private final int padX=60, padY=60;
	private Point point;
	private int tamcasilla,altopantalla,anchopantalla, altopubli, playagaindelay,turnoantesdereset;
	private Toast t;
	private Vibrator vib;
	private TicTacToeEngine Ai;
	private Rect  Rback, Rreset, rectficha;
	private Bitmap botonback, botonreset, circulo, cruz, cuadricula;
	private Thread hilo;
	private AlertDialog.Builder alertdialogbuilder;
	/**
	 * finpartida stops the CPU loop, blocks touches on the board and guards finPartida against
	 * counting a result twice.
	 */
	private volatile boolean finpartida,playagain;
	private TicTacToeEngine.Ganador ganador;
	private IncDec_Vector contadorPartidas;
	private Activity ac;
	private Context ctx;
	private float densidad_escalado;
	
	public void initAlwaysplay(boolean playag){
		playagain=playag;
		// With automatic replay the next match starts 1500 ms after the result toast; otherwise
		// the dialog appears after 400 ms.
		playagaindelay=playagain?1500:400;
	}
	public void initFichas(int circ,int cruz){
		this.circulo=BitmapFactory.decodeResource(getResources(), circ);
		this.cruz=BitmapFactory.decodeResource(getResources(), cruz);
	}
	public void setAlertDialogBuilder(AlertDialog.Builder ad,Activity act){
		alertdialogbuilder=ad;
		ac=act;
	}
	/**
	 * Leaves the match stopped (finpartida true) on a new empty panel with a fresh engine;
	 * initJugadores must follow to set the current player and restart play.
	 */
	public void resume(){
		finpartida=true;
		this.p=new Panel();
		Ai= new TicTacToeEngine(p, TipoDificultad.LISTO);
 		ganador =null;
		// Stores the starting turn so the reset button can give the same player the first move
		// again.
		turnoantesdereset=Jugador.turno;
	}
		
	public JuegoView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		paint= new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paintnombres= new Paint();
		paintnombres.setColor(Color.WHITE);
		paintnombres.setTextSize(context.getResources().getDisplayMetrics().widthPixels/28);
		paintnombres.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/StreetwiseBuddy.ttf"));
		densidad_escalado=context.getResources().getDisplayMetrics().scaledDensity;
		// Caps the scale below 2, which also keeps the integer multiplier in dimensiones_boton at
		// 1.
		if(densidad_escalado >= 2) densidad_escalado=1.9f;
		paint.setTextSize(context.getResources().getDisplayMetrics().widthPixels/20);
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/StreetwiseBuddy.ttf"));
		paint.setShadowLayer(10, 5, 7, Color.BLACK);
		
		lineaganadora=new Paint();
		lineaganadora.setColor(Color.YELLOW);
		lineaganadora.setShadowLayer(10, 10, 10,Color.BLACK);
		lineaganadora.setStrokeWidth(15*densidad_escalado);
		lineaganadora.setAlpha(200);
		lineaganadora.setAntiAlias(true);
		lineaganadora.setStrokeCap(Paint.Cap.ROUND);
		lineaganadora.setDither(true);
		
		vib= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		rectficha=new Rect();
		cuadricula=BitmapFactory.decodeResource(getResources(), R.drawable.cuadricula);	
		circulo =BitmapFactory.decodeResource(getResources(), R.drawable.c100);	
		cruz = BitmapFactory.decodeResource(getResources(), R.drawable.c101);
		
		botonback=BitmapFactory.decodeResource(getResources(), R.drawable.botonback);
		botonreset=BitmapFactory.decodeResource(getResources(), R.drawable.botonreset);

		this.setClickable(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setOnKeyListener(this);
		this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.fnd));	
		
		/* contadores: 0 empates, 1 victorias X, 2 victorias O */
		contadorPartidas= new IncDec_Vector(3);
		ctx=context;
		t = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		t.setGravity(Gravity.TOP, 0, 0);
		resume();
	}

	/**
	 * Jugador.turno must already be 1 or 2, otherwise jugador is left unchanged.
	 */
	public void initJugadores(Jugador jug1, Jugador jug2){
		j1=jug1;j2=jug2;
		Ai.setJugadores(jug1, jug2);
		
		if(Jugador.turno==1){
			jugador=jug1;
		}
		if(Jugador.turno==2){
			jugador=jug2;
		}
		if(jug1.getTipo().equals(TipoJugador.CPU) || jug2.getTipo().equals(TipoJugador.CPU))
		{
			// Waits up to 2 s for a previous CPU thread, which exits once finpartida has been set
			// by reset or back; a new thread starts only if the old one has ended.
			if(hilo != null)
				try {hilo.join(2000);
				} catch (InterruptedException e) {e.printStackTrace();}
			
			if (!(hilo != null && hilo.isAlive()))
			{
				finpartida=false;
				hilo= new Thread(this); 
				hilo.setName("Ai_TicTacToeclasico_Thread"); 
				hilo.start(); 
			}
			return;
		}
		// With two humans no thread is needed and touches alone drive the game.
		finpartida=false;
	}
	
	/**
	 * Loops while the match lasts; on a human turn it keeps checking until a touch move through
	 * tirar changes jugador to the CPU.
	 */
	public void run()
	{
		while(!finpartida)
		{
			if(jugador.getTipo().equals(TipoJugador.CPU))
			{
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) 
				{/*procesar la excepcion y no pararse mas*/			
					e.printStackTrace();
				}
				// A reset or back during the pause ends this game: no move on the next board.
				if(finpartida) break;
				cuadro = new Cuadro();	
				cuadro = Ai.obtenerMovimiento();
				// A null move means the engine had nothing to play, so the board is checked for an
				// ended game instead.
				if(cuadro !=null)
				{
				cuadro.valor=jugador.getTipoficha(); 
				tirar(cuadro);
				} else
				{
				
					ganador= Ai.ActualizaEstado();
					if(ganador!=null)
						finPartida(ganador);
				}				
			}
		}	
	}
	
	public void tirar(Cuadro cuadro)
	{
	if(cuadro ==null)
		throw new NullPointerException
		("Opps! La jugada debe contener un movimiento");
		
	// A move with no selected square places a new piece and raises the count; a move made while a
	// square is selected leaves the count as it is.
	if(p.existeCuadroSeleccionado()==false)	
	jugador.sumaFichaJugada();  /* incrementa el número de fichas que tiene el jugador en el panel*/

	p.SetCuadro(cuadro);
	ganador=Ai.ActualizaEstado(); /*actualiza el estado del tablero y devuelve el ganador, si lo hay*/
	if(ganador!=null)
      finPartida(ganador);	
	// The turn is switched even after a win; finpartida then stops further moves.
	switch(Jugador.turno)
			{
		    case 1: 
				jugador=j2;
				Jugador.turno=2;
				break;
			case 2: 
				jugador=j1; 
				Jugador.turno=1; 
				break;
		}
	}	
	
	private Point getCasillaPulsada(int x, int y)
	
	{/*devuelve la casilla que pulsamos en la pantalla del juego*/
		// Integer division maps pixels to cells, e.g. with 360-pixel cells a tap at (400, 100)
		// gives cell (1, 0).
		int casillaX = x/tamcasilla;
		int casillaY = y/tamcasilla;	
		return new Point(casillaX,casillaY);
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	// Back stops the match and consumes the key; other keys go to the superclass and report
	// unhandled.
	if(keyCode == KeyEvent.KEYCODE_BACK){
	finpartida = true;
	return true;}
		super.onKeyDown(keyCode, event);
		return false;
	}
		/*Controla los movimientos sobre la pantalla táctil: 
	Táctil -> Tablero Juego: coloca o selecciona una ficha del jugador humano que mueve.
	Táctil -> Botones: volver o reiniciar la partida.
	*/
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		int x = (int)event.getX(); //necesario para saber donde toca.
		int y = (int)event.getY();
		if(finpartida){
			return true;
		}
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// The cell is recorded on press so a release is only accepted over the same cell.
			point=getCasillaPulsada(x,y);
			t.cancel();
			break;
		case MotionEvent.ACTION_UP:
			// Releases on the board act on cells; anything below it is tested against the two
			// buttons.
			if(y <= tamcasilla*Panel.ALTO)
			{				
				if(jugador.getTipo().equals(TipoJugador.HUMANO))
				{
					if(point.equals(getCasillaPulsada(x,y)) && (point.x>=0 && point.x<=2)&&(point.y>=0 && point.y<=2))
					{						
					Cuadro cuadro = new Cuadro(point.x,point.y, jugador.getTipoficha());		
						// An empty cell is playable while the player has fewer than three pieces,
						// or once one of their pieces is selected.
						if((p.getCuadro(point.x, point.y).valor==TipoFicha.VACIA
						&&jugador.getFichasPanel()<3)
						||(p.getCuadro(point.x, point.y).valor==TipoFicha.VACIA&&p.existeCuadroSeleccionado()))
						{
							tirar(cuadro);										
						}
					else if(p.getCuadro(point.x, point.y).valor==jugador.getTipoficha()) p.seleccionarCuadro(point.x,point.y, jugador.getTipoficha());
					else if(p.getCuadro(point.x, point.y).valor!=jugador.getTipoficha())
							{
							// Any other touch, on an opponent piece or on an empty cell with three
							// pieces and none selected, warns with a toast and a 5 ms vibration.
							t.setText(ac.getString(R.string.mensaje_avisojuego));
							t.show();
							vib.vibrate(5);
							}			
					}								
				}
			} else
			{
				if(Rback.contains(x, y))
				{
					finpartida=true;
					ac.finish();
					
				}
				if(Rreset.contains(x, y))
				{
					finpartida=true;
					// Reset restores the starting player, clears piece counts, builds a new panel
					// and restarts play, keeping the win counters.
					Jugador.turno=turnoantesdereset;
					j1.resetEstado();
					j2.resetEstado();
					resume();
					initJugadores(j1,j2);
											
				}
				
			}break;
		default: break;
		}
		return true;
	}
		
	private Rect dimensiones_boton(int posx,int posy,int pwidth, int pheight)
	{
		Rect r = new Rect();
		// The cast truncates the scale, e.g. 1.5 becomes 1; a scale below 1 counts as 1.
		r.left=posx * Math.max(1,(int)densidad_escalado);
		r.top=posy * Math.max(1,(int)densidad_escalado);
		r.right = r.left + pwidth;
		r.bottom = r.top + pheight;  
		return r;
	}
	
	@Override  
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w,h,oldw,oldh);
		anchopantalla=w;
		altopantalla=h;	
		tamcasilla=anchopantalla/Panel.ANCHO;
			// The banner height is subtracted so both buttons sit just above the ad.
			altopubli=((TictacoeActivity)ctx).getGdpr().getAltoBanner(); 
			 /*Obtenemos la altura de contenido */
			int altocontenido=altopantalla-altopubli;
			// The buttons fill the bottom tenth of the content area, half the width each; e.g.
			// width 1080, height 1920 and a 160-pixel banner give content 1760, tops at 1584 and
			// height 176, with reset starting at x 540.
			Rback=dimensiones_boton(1,altocontenido-(altocontenido/10),(anchopantalla/2),altocontenido/10);
			Rreset=dimensiones_boton(Rback.width(),altocontenido-(altocontenido/10), (anchopantalla/2),altocontenido/10);
	}
	

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);	
		actualizaVistaturnos(canvas);
		actualizaVistafichas(canvas)	;
		actualizaVistaBotones(canvas);
		if(finpartida)
		if(ganador != null) marcaVistaGanador(canvas);	
		// Requesting a redraw every frame makes moves made on the CPU thread show up without any
		// other redraw call.
		invalidate();
	}
	
	private void marcaVistaGanador(Canvas canvas)
	{
		// A draw (ANY) or a missing direction leaves no line to draw.
		if(ganador.FichaGanadora == TipoFicha.ANY)return;
		else if(ganador.VectorGanador == null) return;
		switch(ganador.VectorGanador)
		{
		case HORIZONTAL:
			// The line crosses the winning row at its vertical centre, inset 20 pixels from both
			// board edges.
			canvas.drawLine(20, ganador.CuadroGanador.y*tamcasilla+(tamcasilla/2),
					tamcasilla*3-20, ganador.CuadroGanador.y*tamcasilla+(tamcasilla/2), lineaganadora);
			break;
		case VERTICAL:
			canvas.drawLine(ganador.CuadroGanador.x*tamcasilla+(tamcasilla/2),20,
					ganador.CuadroGanador.x*tamcasilla+(tamcasilla/2),tamcasilla*3-20, lineaganadora);
			break;
		case DIAGONALDI:
			canvas.drawLine(tamcasilla*3-20,20,20,tamcasilla*3-20, lineaganadora);
			break;
		case DIAGONALID:
			canvas.drawLine(20,20,tamcasilla*3-20,tamcasilla*3-20, lineaganadora);
			break;
		}
	}

	private void actualizaVistaturnos(Canvas canvas)
	{
		int iconox=(int)(anchopantalla*.23f),iconoy=(int)(tamcasilla*3.1f);
		Rect rcruz=new Rect(), rcirc=new Rect();
		rcruz.left=iconox;
		rcruz.top=iconoy;
		rcruz.right=iconox+(anchopantalla/13);
		rcruz.bottom=iconoy+(anchopantalla/13); 
		rcirc.left=(int)(anchopantalla*.6f);
		rcirc.top=iconoy;
		rcirc.right=((int)(anchopantalla*.6f))+(anchopantalla/13);
		rcirc.bottom=iconoy+(anchopantalla/13);
		// Icons sit below the board at 23% and 60% of the width; counters 1 and 2 hold X and O
		// wins, and an underscore plus the name marks whose turn it is.
		if(jugador!=null)
		{		
		canvas.drawText("   : "+String.valueOf(contadorPartidas.getValue(1)), iconox*1.1f, iconoy*1.07f, paint);
		canvas.drawText("   : "+String.valueOf(contadorPartidas.getValue(2)), anchopantalla*.62f, iconoy*1.07f, paint);
		canvas.drawBitmap(cruz,null, rcruz, null);
		canvas.drawBitmap(circulo, null, rcirc,null);
		switch(jugador.getTipoficha())
			{
			case CRUZ:
				canvas.drawText("_", iconox, iconoy*1.09f, paint);
				canvas.drawText(j1.getNombre(), iconox,iconoy*1.18f, paintnombres);
				break;
			case CIRCULO:
				canvas.drawText("_", anchopantalla*.6f, iconoy*1.09f, paint);
				canvas.drawText(j2.getNombre(), anchopantalla*.6f,iconoy*1.18f, paintnombres);
				break;
			}
			
		}
	}
	
	private void actualizaVistafichas(Canvas canvas)
	{   
	/*dibuja el grid en todo el lienzo*/

	canvas.drawBitmap(cuadricula, null,new Rect(0, 0, anchopantalla, anchopantalla), null);

	for(int i=0;i<Panel.ALTO*Panel.ANCHO;i++)
	{ 
		Cuadro cuadro = p.getCuadro(i);
		int x= cuadro.x*tamcasilla; 
		int y= cuadro.y*tamcasilla; 
		// Each piece is inset 25 pixels times the scale on every side of its cell.
		rectficha.left=(int)(25*densidad_escalado)+x;
		rectficha.top=(int)(25*densidad_escalado)+y;
		rectficha.right= x+tamcasilla-(int)(25*densidad_escalado);
		rectficha.bottom= y+tamcasilla-(int)(25*densidad_escalado);
	
		switch(cuadro.valor){
		case CRUZ: 
	
			// The selected piece gets a white frame so the player sees which one will move.
			if(p.existeCuadroSeleccionado() && cuadro.equals(p.getCuadroSeleccionado()))
			canvas.drawRect(rectficha,paint);
			canvas.drawBitmap(cruz, null,rectficha, null);
			break;
		case CIRCULO: 
			
			if(p.existeCuadroSeleccionado() && cuadro.equals(p.getCuadroSeleccionado()))
				canvas.drawRect(rectficha,paint);
			canvas.drawBitmap(circulo,null,rectficha,null);
			break;
		default: continue;
		}
	}
	}
	private void actualizaVistaBotones(Canvas canvas)
	{
		canvas.drawBitmap(botonback, null, Rback, null);
		canvas.drawBitmap(botonreset,null, Rreset, null);
	}
/**
 * Termina la partida una sola vez: actualiza los contadores, prepara el mensaje
 * y tras un retardo muestra la alerta o pasa a la siguiente partida.
 */
	public void finPartida(final TicTacToeEngine.Ganador g)
	{
	// The strings are read before the guard, so a second call returns without changing anything.
	final String mensajeGanaX= ac.getResources().getString(R.string.mensaje_ganax);
	final String mensajeGanaO= ac.getResources().getString(R.string.mensaje_ganao);
	final String mensajeEmpate= ac.getResources().getString(R.string.mensaje_empate);
		String mensaje= mensajeEmpate;
	
		if(finpartida)
			return;
		else
			finpartida=true;
		switch(g.FichaGanadora)
		{
		case CRUZ: 
			mensaje=mensajeGanaX+"  "+j1.getNombre(); 
			contadorPartidas.inc(1,1);
			break;
		case CIRCULO: 
			mensaje=mensajeGanaO+"  "+j2.getNombre(); 
			contadorPartidas.inc(2,1);
			break;
		// A draw keeps the default draw message and increments counter 0.
		case ANY: contadorPartidas.inc(0,1); break;
		default: mensaje=null ; break;
		}
		// The dialog text is prepared here even when automatic replay will skip the dialog.
		alertdialogbuilder.setMessage(mensaje+", "+ac.getResources().getString(R.string.mensaje_jugar));
        if(playagain)  {	
			t.setText(mensaje);
			t.show();
        }

// Posting to the UI thread lets the CPU thread end a match too; the Handler created there runs the
// delayed step on the UI thread.
ac.runOnUiThread(new Runnable() {	
	@Override
	public void run() {
		new Handler().postDelayed(new Runnable(){
		@Override
		public void run() {		
			if(!playagain) 
				alertdialogbuilder.create().show(); 
				else	
				((TictacoeActivity)ac).siguientePartida();	
			}
		},playagaindelay); 
	}
});
	}
	
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent ke) {
		// Every key is consumed; only back stops the match and closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finpartida=true;
			ac.finish();
			}
		return true;
	}
}
