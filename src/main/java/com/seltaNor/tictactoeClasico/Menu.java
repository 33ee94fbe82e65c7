/*
 * Draws the main menu as a custom View and turns taps into navigation. initbotones computes the
 * button rectangles from the view size; onSizeChanged calls it, and it also clears pending taps.
 * onTouchEvent mostly just records which button a release landed on. onDraw invalidates itself
 * every frame and calls animaciones, which acts on those records, so most taps take effect on the
 * next drawn frame. The promo HButton receives touch events and calls back onHBClick, which asks
 * for confirmation before opening a store search.
 */
package com.seltaNor.tictactoeClasico;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.SeltaNor.GraphUtil.HButton;
import com.SeltaNor.GraphUtil.HButtonClickListener;

public class Menu extends View  implements HButtonClickListener{

    /**
     * Obtained by casting the constructor's Context, so the view has to be inflated inside an
     * Activity.
     */
    private Activity ac;
    private Intent ifacebook,ijugadores;
	private Rect runo,rdos,rtres,rcuatro,rfacebook;
	private Bitmap bUn,bDos,bOptions,bBack,bfacebook;
	/**
	 * Pending actions set on touch release and consumed by animaciones, at most one per frame.
	 */
	private boolean pulsadouno,pulsadodos,pulsadotres,pulsadofacebook;
	private int altopantalla,anchopantalla;
	private int desplazamiento1,desplazamiento2;
	/**
	 * Scaled density of the screen; after the constructor it is below 2.0, so (int)escalado is 0
	 * or 1.
	 */
	private float escalado;
    private AlertDialog.Builder builder;

	private Promo promo;
	private HButton bpromo,bpromo_rate;
	/**
	 * Scratch rectangle reused by every dimensiones_boton call.
	 */
	private Rect r;
	public Menu(Context context, AttributeSet attrs){
        super(context,attrs);
        ac=(Activity)context;
        builder = new AlertDialog.Builder(context);
		// Imagen de fondo
		Drawable fondo;
        fondo = context.getResources().getDrawable(R.drawable.fndmenu);
        this.setBackgroundDrawable(fondo);

		//Imagenes para las opciones
		bUn= BitmapFactory.decodeResource(context.getResources(), R.drawable.onep);
        bDos= BitmapFactory.decodeResource(context.getResources(), R.drawable.twop);
        bOptions= BitmapFactory.decodeResource(context.getResources(), R.drawable.options);
		bBack= BitmapFactory.decodeResource(context.getResources(), R.drawable.botonback);
        bfacebook= BitmapFactory.decodeResource(context.getResources(), R.drawable.f_logo);

		escalado=context.getResources().getDisplayMetrics().scaledDensity;

		// These use the density before the cap applied below.
		desplazamiento1=(int)(70.0f*escalado);
		desplazamiento2=(int)(90.0f*escalado);

        promo=new Promo(context.getResources(), Promo.APPS.TRES_CLASICO);
		bpromo=promo.getAppArt();
        bpromo.setOnHBClickListener(this);

		/**
		 * Escalado de botones gráficos
		 */
		if (escalado>=2.0f){
			// Capping at 1.9 keeps (int)escalado at most 1, so dimensiones_boton never scales
			// positions; a density of 3.0 becomes 1.9, which casts to 1.
			escalado=1.9f;
		}
		r=new Rect();
		// One Intent is shared by every game start; lanzaIntentJugadores overwrites its Jugadores
		// extra each time.
		ijugadores=new Intent(ac,TictacoeActivity.class);

        ifacebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/example-page/000000000000000"));
	}
	/**
	 * The layout depends on the real view size, so the buttons are rebuilt whenever it changes.
	 */
	@Override
	public void onSizeChanged  (int w, int h, int oldw, int oldh){
		super.onSizeChanged  (w,h, oldw, oldh);
		altopantalla=h;
		anchopantalla=w;
		initbotones();
	}
    /**
     * Stacks four buttons of width w/2 and height w/7 with the left edge at w/4, each one a
     * quarter of a height below the previous. A w/10 square goes right of the column at the second
     * row, and the promo button sits one square-height below it. Example: w=700, h=1200,
     * escalado=1.5 gives runo top 532 (600-67.5, truncated), rdos top 657, and rfacebook left 555
     * (525+30), 70 by 70.
     */
    public void initbotones(){

        runo=dimensiones_boton(anchopantalla/4,(int)(altopantalla/2-45*escalado),anchopantalla/2,anchopantalla/7);
        rdos=dimensiones_boton(anchopantalla/4,runo.bottom+runo.height()/4,anchopantalla/2,anchopantalla/7);
        rtres=dimensiones_boton(anchopantalla/4,rdos.bottom+rdos.height()/4,anchopantalla/2,anchopantalla/7);
        rcuatro=dimensiones_boton(anchopantalla/4,rtres.bottom+rtres.height()/4,anchopantalla/2,anchopantalla/7);

        rfacebook=dimensiones_boton((int)(runo.right+20*escalado), rdos.top, anchopantalla/10, anchopantalla/10);
        bpromo.setDimensiones(0, 0, rfacebook.width(), rfacebook.height());
        bpromo.setposX(rfacebook.left);
        bpromo.setposY(rfacebook.bottom+rfacebook.height());
        pulsadouno=false;
        pulsadodos=false;
        pulsadotres=false;
        pulsadofacebook=false;
    }
    /**
     * Fills the shared scratch rect and returns a new Rect copied from it, so each button keeps
     * its own bounds; the position multiplier max(1,(int)escalado) is 1 given the cap in the
     * constructor.
     */
    public Rect dimensiones_boton(int posx,int posy,int ancho,int alto){
        r.left=posx*Math.max(1,(int)escalado);
        r.top=posy*Math.max(1,(int)escalado);
        r.right=r.left+ancho;
        r.bottom=r.top+alto;
        return (new Rect(r));
    }
	@Override
	public boolean onTouchEvent  (MotionEvent ev)
	{
		super.onTouchEvent(ev);
		float x=ev.getX();
		float y=ev.getY();
		// Only a release selects a button, and the first rectangle that contains the point wins.
		if (ev.getAction()==MotionEvent.ACTION_UP)
		{
			// While a game start or an exit is still waiting for the next frame, further releases
			// are ignored and the promo button never sees them.
			if (pulsadouno||pulsadodos||pulsadotres)return true;
			if (runo.contains((int)x,(int)y))pulsadouno=true;
			else
			if (rdos.contains((int)x, (int)y))pulsadodos=true;
			else
			if (rtres.contains((int)x,(int)y)){
				// Options opens Prefs at once, without going through a flag.
				Intent i=new Intent(ac,Prefs.class);
				ac.startActivity(i);
			}
			else
			if (rcuatro.contains((int)x, (int)y))pulsadotres=true;
            else
            if (rfacebook.contains((int)x, (int)y))pulsadofacebook=true;
		}
		// Down and move events reach the promo button too, so it can track its own press.
		bpromo.procesaEventos(ev);
		return true;
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(bUn,null,runo,null);
		canvas.drawBitmap(bDos,null,rdos,null);
		canvas.drawBitmap(bOptions,null,rtres,null);
		canvas.drawBitmap(bBack,null,rcuatro,null);
        canvas.drawBitmap(bfacebook, null, rfacebook, null);
        bpromo.draw(canvas);
		// animaciones runs any pending action, then invalidate schedules another frame, so the
		// flags are polled on every frame.
		animaciones();
		invalidate();
	}

    public void lanzaIntentJugadores(int jugadores){
        ijugadores.putExtra("Jugadores",jugadores);
        ac.startActivity(ijugadores);
    }
	/**
	 * Handles one pending flag per call, in the order web page, one player, two players, exit, and
	 * clears it so the action runs once.
	 */
	private void animaciones(){
		if (pulsadofacebook){
            pulsadofacebook=false;
			// A throwing startActivity, for example when no app can open the URI, is caught so
			// drawing goes on.
			try{
				ac.startActivity(ifacebook);
			}catch (Exception e){
                
			}
			
            return;
		}
		if (pulsadouno)
		{
			lanzaIntentJugadores(1);
			pulsadouno=false;
			return;
		}
		if (pulsadodos)
		{
			lanzaIntentJugadores(2);
			pulsadodos=false;
			return;
		}
		if (pulsadotres)
		{
			pulsadotres=false;
			ac.finish();
		}

	}

    /**
     * Receives events from the promo HButton; only ACTION_UP opens the confirmation dialog, and
     * every event returns true.
     */
    @Override
    public boolean onHBClick(HButton b, MotionEvent ev) {
        //lanza intent a la play store
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The shared builder is reconfigured on each release, then a new dialog is created and
            // shown on the UI thread.
            ac.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    builder.setTitle(ac.getString(R.string.mensajeplaystore))
                            .setPositiveButton(ac.getString(R.string.si), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Tries the market: scheme first; if starting it throws, the
                                    // same search opens as an https page instead.
                                    try{
                                        Intent ie = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=examplesoft"));
                                        ac.startActivity(ie);
                                    }catch (Exception e){
                                        Intent ie = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=examplesoft&hl=es"));
                                        ac.startActivity(ie);
                                    }
                                }
                            })
                            .setNegativeButton(ac.getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    // Crea y muestra el diálogo
                    builder.create().show();
                }
            });


        }
    return true;
    }
}
