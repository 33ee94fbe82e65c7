/*
 * Hosts a game. It builds player 1 as a human with crosses and player 2 as the CPU or a second
 * human according to the "Jugadores" intent extra. It hands both players to the JuegoView together
 * with piece bitmaps and the "next" setting read from shared preferences, and gives the view a
 * non-cancellable play-again dialog. The static Jugador.turno is set here and flipped by
 * siguientePartida, so the starting side alternates between games. The GDPR20 helper receives the
 * banner and interstitial IDs and follows the activity's resume, pause and destroy.
 */
package com.seltaNor.tictactoeClasico;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class TictacoeActivity extends AppCompatActivity {

    private JuegoView j;
    private Jugador Jugador1,Jugador2;
    private GDPR20 gdpr;
    private int ultimoturno;

    public AlertDialog menu;

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
                // Must come before setContentView, because the framework only accepts window
                // features before content is set.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences p = getSharedPreferences(Configuracion.SHARED_PREFERENCES_STRING, Context.MODE_PRIVATE);


        ActionBar actionbar = getSupportActionBar();
        actionbar.hide();
        
        // 1, the default, makes player 2 the CPU and 2 makes it a second human; any other value
        // leaves Jugador2 null.
        int gameMode = getIntent().getIntExtra("Jugadores", 1);

        Jugador1 = new Jugador(p.getString(Configuracion.PREFS_J1_NAME, getString(R.string.j1)),TipoJugador.HUMANO, TipoFicha.CRUZ);

        switch (gameMode) {
            case 1:
                Jugador2 = new Jugador("CPU",TipoJugador.CPU,TipoFicha.CIRCULO); //Modo CPU
                break;
            case 2:
                Jugador2 = new Jugador(p.getString(Configuracion.PREFS_J2_NAME, getString(R.string.j2)),TipoJugador.HUMANO, TipoFicha.CIRCULO); //Modo Humano
                break;
            default:
                break;
        }

        Jugador.turno = 1;
        // ultimoturno remembers who started, since Jugador.turno changes during play.
        ultimoturno = Jugador.turno;

        setContentView(R.layout.main);
        gdpr = new GDPR20(this);
        gdpr.setBannerID("ca-app-pub-0000000000000000/0000000001");
        gdpr.setIntersticialID("ca-app-pub-0000000000000000/0000000002");

        j = findViewById(R.id.juegoView1);

        j.initJugadores(Jugador1, Jugador2);
        j.initFichas(Configuracion.getOBitmap(p.getString(Configuracion.PREFS_OCOLOR_KEY, "1")), Configuracion.getXBitmap(p.getString(Configuracion.PREFS_XCOLOR_KEY, "6")));
        j.initAlwaysplay(p.getBoolean("next", true));
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the player must choose: yes starts the next game and
        // no closes the activity.
        builder.setMessage(R.string.mensaje_jugar)
                .setCancelable(false)
                .setPositiveButton(R.string.mensaje_si, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        siguientePartida();
                    }
                })
                .setNegativeButton(R.string.mensaje_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        TictacoeActivity.this.finish();
                    }
                });
        j.setAlertDialogBuilder(builder,this);
    }
    public GDPR20 getGdpr(){
        return gdpr;
    }
    
    public void siguientePartida(){
        gdpr.muestraIntersticialSegs(60);
        // Swaps the starting side; if player 1 started the last game (ultimoturno 1), both fields
        // become 2.
        switch(ultimoturno){
            case 1:
                ultimoturno = Jugador.turno = 2;
                break;
            case 2:
                ultimoturno = Jugador.turno = 1;
                break;
        }
        // The view is resumed and both players are reset before being handed back to it through
        // initJugadores.
        j.resume();
        Jugador1.resetEstado();
        Jugador2.resetEstado();
        j.initJugadores(Jugador1, Jugador2);
    }

    @Override
    public void onResume(){
        super.onResume();
        if(gdpr!=null) {
            // googleFlow gets false here, while auxActivity passes true.
            gdpr.googleFlow(false);
            gdpr.resume();
        }
    }
    
    @Override
    public void onPause(){
        // The helper is paused before super.onPause and destroyed before super.onDestroy, whereas
        // onResume lets super run first.
        gdpr.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        gdpr.destroy();
        super.onDestroy();
    }


}
