/*
 * Robolectric tests of the whole game screen driven by taps: start opens the activity with a
 * player count, cell and button turn board positions into touch events, and frame reads back what
 * the view drew from the shadow canvas. The CPU plays on another thread, so espera polls the drawn
 * board while it advances the main looper. AdsTest reuses start, ganaElPrimero and idle.
 */
package com.seltaNor.tictactoeClasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Group 1 is the last digit of the piece's drawable name; groups 2 and 3 are its left and top
     * in pixels.
     */
    static final Pattern PIEZA = Pattern.compile("drawable/c10(\\d) at \\((\\d+),(\\d+)\\)");
    TictacoeActivity act;
    JuegoView juego;
    int tam;

    void start(int jugadores) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TictacoeActivity.class).putExtra("Jugadores", jugadores);
        act = Robolectric.buildActivity(TictacoeActivity.class, i).setup().get();
        juego = act.findViewById(R.id.juegoView1);
        // The board spans the view's width, so each cell is a third of it, and rows are measured
        // with the same size from the top.
        tam = juego.getWidth() / 3;
    }

    void tap(float x, float y) {
        juego.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        juego.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    void cell(int x, int y) {
        // Taps the centre of a cell: with tam 100, cell (2,1) is tapped at (250,150).
        tap(x * tam + tam / 2f, y * tam + tam / 2f);
    }

    /** Taps the strip of buttons above the banner: the left half is back, the right half reset. */
    void button(boolean reset) {
        int alto = juego.getHeight() - act.getGdpr().getAltoBanner();
        // The tap lands a twentieth of the height above the banner's top: with a 1000-pixel view
        // and a 100-pixel banner, alto is 900 and y is 900-45=855.
        tap(juego.getWidth() * (reset ? 0.75f : 0.25f), alto - alto / 20f);
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward, running any delayed tasks that fall due, such as
        // starting the next game or showing a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Draws one frame: the board row by row (X for c105, O for c100, the digit for another
     * colour, '.' when empty), then each text drawn, then "line" and the winning line's ends.
     */
    String frame() {
        Canvas c = new Canvas(Bitmap.createBitmap(juego.getWidth(), juego.getHeight(), Bitmap.Config.ARGB_8888));
        juego.draw(c);
        ShadowCanvas s = shadowOf(c);
        char[] tablero = ".........".toCharArray();
        Matcher m = PIEZA.matcher(s.getDescription());
        while (m.find()) {
            // Dividing the pixel position by tam gives the cell; a piece drawn at a row of 3 or
            // more is outside the board and left out of the string.
            int x = Integer.parseInt(m.group(2)) / tam, y = Integer.parseInt(m.group(3)) / tam;
            char d = m.group(1).charAt(0);
            // c105 becomes X and c100 becomes O; for example c100 at (200,100) with tam 100 sets
            // index 1*3+2=5 to 'O'.
            if (y < 3) tablero[y * 3 + x] = d == '5' ? 'X' : d == '0' ? 'O' : d;
        }
        StringBuilder b = new StringBuilder(new String(tablero));
        for (int i = 0; i < s.getTextHistoryCount(); i++) b.append('|').append(s.getDrawnTextEvent(i).text);
        // Any rectangle drawn is taken as the highlight around a selected piece.
        if (s.getRectPaintHistoryCount() > 0) b.append("|selected");
        for (int i = 0; i < s.getLinePaintHistoryCount(); i++) {
            // Each drawn line is logged by its start and end, cut down to whole pixels.
            b.append("|line ").append((int) s.getDrawnLine(i).startX).append(',').append((int) s.getDrawnLine(i).startY)
                    .append(',').append((int) s.getDrawnLine(i).stopX).append(',').append((int) s.getDrawnLine(i).stopY);
        }
        return b.toString();
    }

    String tablero() {
        return frame().substring(0, 9);
    }

    /** Waits, up to 5 s, for the AI thread to bring the board to the state asked for. */
    String espera(Predicate<String> hasta) throws InterruptedException {
        // Up to 100 rounds, each sleeping 50 ms of real time and advancing 50 ms of looper time,
        // so both the background thread and work posted to the main thread can make progress.
        for (int i = 0; i < 100 && !hasta.test(tablero()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        return tablero();
    }

    static long cuenta(String s, char c) {
        return s.chars().filter(ch -> ch == c).count();
    }

    /** The player who starts wins on the main diagonal; the other plays the top row. */
    void ganaElPrimero() {
        // Taps alternate between the players: the first takes (0,0), (1,1) and (2,2), the second
        // (1,0) and (2,0).
        cell(0, 0);
        cell(1, 0);
        cell(1, 1);
        cell(2, 0);
        cell(2, 2);
    }

    @Test
    public void twoPlayersPlaceInTurnAndThreeInARowWins() {
        start(2);
        cell(0, 0);
        // A second tap on a taken cell is refused with a toast and a 5 ms vibration, and the board
        // keeps its single X.
        cell(0, 0);
        assertEquals("Movimiento no válido", ShadowToast.getTextOfLatestToast());
        Vibrator vib = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(5, shadowOf(vib).getMilliseconds());
        assertEquals("X........", tablero());
        cell(1, 0);
        cell(1, 1);
        cell(2, 0);
        cell(2, 2);
        assertEquals("Gana X:  Jugador 1", ShadowToast.getTextOfLatestToast());
        // The winning line runs along the main diagonal 20 pixels in from the board's corners, so
        // with tam 100 it ends at 280,280; the score reads 1 to 0 and Jugador 2 plays next.
        int fin = 3 * tam - 20;
        assertEquals("XOO.X...X|   : 1|   : 0|_|Jugador 2|line 20,20," + fin + "," + fin, frame());
    }

    @Test
    public void withThreePiecesAPlayerMovesOneOfThem() {
        start(2);
        cell(0, 0);
        cell(1, 1);
        cell(2, 0);
        cell(1, 0);
        // Each player now has three pieces, so a tap on an empty cell with no piece selected is
        // refused.
        cell(0, 2);
        cell(0, 1);
        assertEquals("XOXOO.X..", tablero());
        ShadowToast.reset();
        cell(2, 2);
        assertEquals("Movimiento no válido", ShadowToast.getTextOfLatestToast());
        // Tapping one of your own pieces selects it and draws a rectangle; the next empty cell
        // tapped receives it and (0,0) empties.
        cell(0, 0);
        assertTrue(frame().endsWith("|selected"));
        cell(2, 2);
        // A move passes the turn just as a placement does, here to Jugador 2.
        assertEquals(".OXOO.X.X|   : 0|   : 0|_|Jugador 2", frame());
    }

    @Test
    public void cpuAnswersOnItsOwnAndBlocksTwoInARow() throws InterruptedException {
        start(1);
        cell(0, 0);
        // The CPU answers on its own after X's first move.
        String b = espera(t -> cuenta(t, 'O') == 1);
        assertEquals(1, cuenta(b, 'O'));
        // X makes two in a row on a line that the CPU's piece is not on.
        int bloqueo = b.indexOf('O') > 2 ? 2 : 6;
        if (bloqueo == 2) cell(1, 0);
        else cell(0, 1);
        b = espera(t -> cuenta(t, 'O') == 2);
        assertEquals('O', b.charAt(bloqueo));
    }

    @Test
    public void withNextOnTheOtherPlayerStartsTheNextGame() {
        start(2);
        ganaElPrimero();
        // At 1.4 s the won board is still shown; by 1.6 s the next game has started empty, with
        // the score kept and Jugador 2 to play.
        idle(1400);
        assertEquals("XOO.X...X", tablero());
        idle(200);
        assertEquals(".........|   : 1|   : 0|_|Jugador 2", frame());
    }

    @Test
    public void withNextOffTheDialogAsksToPlayAgain() {
        // The preference is written before start, so it is in place when the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.seltaNor.tictactoeClasico_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("next", false).commit();
        start(2);
        ganaElPrimero();
        idle(400);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Gana X:  Jugador 1, ¿Jugar otra vez?", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(".........|   : 1|   : 0|_|Jugador 2", frame());
        // In the second game Jugador 2 starts, so the same taps make O win; answering no closes
        // the activity.
        ganaElPrimero();
        idle(400);
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Gana O:  Jugador 2, ¿Jugar otra vez?", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(act.isFinishing());
    }

    @Test
    public void resetRestartsTheGameAndBackCloses() {
        start(2);
        cell(0, 0);
        cell(1, 1);
        // Reset empties the board and scores and hands the turn back to Jugador 1, after which
        // play continues normally; the back button in the strip closes the screen.
        button(true);
        assertEquals(".........|   : 0|   : 0|_|Jugador 1", frame());
        cell(2, 2);
        assertEquals("........X", tablero());
        button(false);
        assertTrue(act.isFinishing());

        start(2);
        // The hardware back key, sent while the game view has focus, closes the screen as well.
        juego.requestFocus();
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(act.isFinishing());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void onALowDensityScreenResetStillWorks() {
        // On a low-density screen the banner is a different number of pixels high, and the reset
        // tap, placed from the view and banner heights, must still land on the button.
        start(2);
        cell(0, 0);
        button(true);
        assertEquals(".........", tablero());
    }

    @Test
    public void resetWhileTheCpuThinksLeavesTheNewBoardEmpty() throws InterruptedException {
        start(1);
        cell(0, 0);
        // Reset comes 100 ms after X's move, while the CPU may still be thinking; 800 ms later the
        // board must still be empty with Jugador 1 to play, so a late CPU move never lands on the
        // new board.
        Thread.sleep(100);
        button(true);
        Thread.sleep(800);
        assertEquals(".........|   : 0|   : 0|_|Jugador 1", frame());
    }
}
