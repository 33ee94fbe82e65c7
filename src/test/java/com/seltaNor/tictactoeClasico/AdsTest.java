/*
 * Robolectric tests of where the banner lands once consent is given, and of how often
 * interstitials show between games.
 */
package com.seltaNor.tictactoeClasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static void consiente() {
        // Picks the second item of the latest alert dialog, the answer these tests use to let ads
        // load.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    }

    static long intersticiales() {
        // Counts shown dialogs that are not AlertDialogs, which these tests take as the
        // interstitials shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof AlertDialog)).count();
    }

    @Test
    public void afterConsentTheBannerSitsBelowTheMenuAndTheGame() {
        ViewGroup menu = Robolectric.buildActivity(MenuActivity.class).setup().get().findViewById(android.R.id.content);
        // Before any answer, only the menu layout is in the content frame; answering adds the
        // banner as a second child, placed at bottom centre.
        assertEquals(1, menu.getChildCount());
        consiente();
        assertEquals(2, menu.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) menu.getChildAt(1).getLayoutParams()).gravity);

        GameTest g = new GameTest();
        g.start(2);
        View banner = ((ViewGroup) g.act.findViewById(android.R.id.content)).getChildAt(1);
        // The game screen's banner has the height getAltoBanner reports and shares the game view's
        // bottom edge.
        assertEquals(g.act.getGdpr().getAltoBanner(), banner.getHeight());
        assertEquals(g.juego.getBottom(), banner.getBottom());
        Canvas c = new Canvas(Bitmap.createBitmap(g.juego.getWidth(), g.juego.getHeight(), Bitmap.Config.ARGB_8888));
        g.juego.draw(c);
        Matcher m = Pattern.compile("drawable/botonreset at \\(\\d+,(\\d+)\\) with height=(\\d+)").matcher(shadowOf(c).getDescription());
        assertTrue(m.find());
        // The reset button's top plus its height must equal the banner's top, so the button strip
        // ends exactly where the ad begins.
        assertEquals(banner.getTop(), Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)));
    }

    @Test
    public void anInterstitialShowsBetweenGamesAtMostEveryMinute() {
        GameTest g = new GameTest();
        g.start(2);
        consiente();
        // The first win shows an interstitial within 1.5 s; a second win inside the same minute
        // shows none, and after 60 s more the next win shows another.
        g.ganaElPrimero();
        GameTest.idle(1500);
        assertEquals(1, intersticiales());

        g.ganaElPrimero();
        GameTest.idle(1500);
        assertEquals(1, intersticiales());
        GameTest.idle(60_000);
        g.ganaElPrimero();
        GameTest.idle(1500);
        assertEquals(2, intersticiales());
    }
}
