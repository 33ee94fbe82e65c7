/*
 * Robolectric tests of the main menu view: buttons are found where a drawn frame placed their
 * bitmaps, tapped at their centre, and the activity each one starts is read from the shadow
 * activity. A press only takes effect during a draw pass, so pulsa draws a frame before running
 * the looper.
 */
package com.seltaNor.tictactoeClasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    MenuActivity act = Robolectric.buildActivity(MenuActivity.class).setup().get();
    Menu menu = act.findViewById(R.id.menu1);

    /** Draws one frame, as the host's draw pass does, and returns where each bitmap went. */
    String frame() {
        Canvas c = new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888));
        menu.draw(c);
        return shadowOf(c).getDescription();
    }

    Rect donde(String drawable) {
        // The shadow canvas logs each bitmap's drawable name, left, top, height and width, and the
        // first match is used; for example (40,300) with height 80 and width 200 gives
        // Rect(40,300,240,380).
        Matcher m = Pattern.compile("drawable/" + drawable + " at \\(([\\d.]+),([\\d.]+)\\) with height=([\\d.]+) and width=([\\d.]+)").matcher(frame());
        // The drawable name is the assertion message, so a failed lookup names the button that was
        // not drawn.
        assertTrue(drawable, m.find());
        int[] v = new int[4];
        for (int i = 0; i < 4; i++) v[i] = (int) Float.parseFloat(m.group(i + 1));
        return new Rect(v[0], v[1], v[0] + v[3], v[1] + v[2]);
    }

    void toca(int accion, Rect r) {
        // Touches the exact centre of the rectangle, which stays inside the button even while it
        // is drawn enlarged.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, r.exactCenterX(), r.exactCenterY(), 0));
    }

    /** Taps the button and lets one draw pass act on it; returns the activity it started. */
    Intent pulsa(String drawable) {
        Rect r = donde(drawable);
        toca(MotionEvent.ACTION_DOWN, r);
        toca(MotionEvent.ACTION_UP, r);
        // The frame drawn between the touch and the idle lets the draw pass act on the press
        // before posted work runs.
        frame();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void buttonsStartTheGamesTheOptionsThePageAndBackCloses() {
        // One player and two players open the game screen with Jugadores 1 and 2, options opens
        // Prefs and the logo opens a web page; none of these closes the menu, while back starts
        // nothing and closes it.
        Intent i = pulsa("onep");
        assertEquals(TictacoeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("Jugadores", 0));
        assertEquals(2, pulsa("twop").getIntExtra("Jugadores", 0));
        assertEquals(Prefs.class.getName(), pulsa("options").getComponent().getClassName());
        i = pulsa("f_logo");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("https://www.facebook.com/"));
        assertFalse(act.isFinishing());
        assertNull(pulsa("botonback"));
        assertTrue(act.isFinishing());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void onALowDensityScreenEachButtonKeepsItsPlace() {
        // With low-density bitmaps the position still comes from the drawn frame, and the tap must
        // reach the two-player button.
        assertEquals(2, pulsa("twop").getIntExtra("Jugadores", 0));
    }

    @Test
    public void promoButtonGrowsWhilePressedAndAsksBeforeOpeningTheStore() {
        // The promo button is matched by any drawable name starting with ic_.
        Rect r = donde("ic_\\w+");
        toca(MotionEvent.ACTION_DOWN, r);
        Rect pulsado = donde("ic_\\w+");
        // While held, the bitmap is drawn over a larger rectangle that contains its normal bounds.
        assertTrue(pulsado.contains(r) && pulsado.width() > r.width());
        toca(MotionEvent.ACTION_UP, r);
        shadowOf(Looper.getMainLooper()).idle();
        // Lifting the finger restores the normal size and opens a dialog before any store page;
        // the positive answer opens the store search.
        assertEquals(r, donde("ic_\\w+"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¿Ver más juegos en la tienda?", shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://search?q=examplesoft", shadowOf(act).getNextStartedActivity().getDataString());

        // A second press answered with the negative button closes the dialog and starts nothing.
        toca(MotionEvent.ACTION_DOWN, r);
        toca(MotionEvent.ACTION_UP, r);
        shadowOf(Looper.getMainLooper()).idle();
        d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
