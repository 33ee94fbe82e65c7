/*
 * Robolectric tests of the Prefs settings screen and of auxActivity's consent screen. JUnit makes
 * a new test instance for each test, so each test gets a freshly built Prefs activity. The tests
 * click preferences through pulsa, then check summaries, stored values and the intents that were
 * started. The colour and name test then plays two moves through GameTest to check that the saved
 * name reaches the game.
 */
package com.seltaNor.tictactoeClasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();

    /**
     * Clicks the preference with this key the way the settings screen would, then returns it so
     * its summary can be read. It throws a NullPointerException if no preference has that key.
     */
    Preference pulsa(String key) {
        Preference p = prefs.findPreference(key);
        p.performClick(prefs.getPreferenceScreen());
        // Runs the work queued on the main looper, such as showing a dialog or calling change
        // listeners, so the test's assertions see the result of the click.
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    @Test
    public void colourAndNameChoicesShowInTheirSummariesAndInTheGame() {
        assertEquals("Azul", prefs.findPreference("xcolor").getSummary());
        assertEquals("Rojo", prefs.findPreference("ocolor").getSummary());
        Preference x = pulsa("xcolor");
        // Picks the second entry of the colour list that the click opened, and the summary is then
        // expected to read "Verde".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Verde", x.getSummary());

        EditTextPreference nombre = (EditTextPreference) pulsa("nombre1");
        assertEquals("Jugador 1", nombre.getSummary());
        // Typing into the EditText alone stores nothing; only the positive button commits the
        // text, and the summary shows it once the looper has run.
        nombre.getEditText().setText("Ana");
        ((AlertDialog) nombre.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ana", nombre.getSummary());

        pulsa("next");
        // The default of true makes this check fail if the click never wrote the key, so it checks
        // that the value was stored as false and not just left unset.
        assertFalse(prefs.getSharedPreferences(Configuracion.SHARED_PREFERENCES_STRING, Context.MODE_PRIVATE).getBoolean("next", true));

        GameTest juego = new GameTest();
        juego.start(2);
        juego.cell(0, 0);
        // The last field of the frame names the next player: first "Jugador 2", then "Ana", the
        // value saved to nombre1 above.
        assertEquals("1........|   : 0|   : 0|_|Jugador 2", juego.frame());
        juego.cell(1, 0);
        assertEquals("1O.......|   : 0|   : 0|_|Ana", juego.frame());
    }

    @Test
    public void aboutLineStoreLinksAndConsentScreen() {
        assertEquals("Tic Tac Toe Clásico", prefs.findPreference("ap").getTitle());
        assertEquals("Por SeltaNor. Ver. 2.8", prefs.findPreference("ap").getSummary());
        pulsa("more");
        // getNextStartedActivity takes the oldest recorded intent off the queue, so each check
        // below sees only the intent from the click just before it.
        assertEquals("market://search?q=exampledev", shadowOf(prefs).getNextStartedActivity().getDataString());
        pulsa("puntuar");
        assertEquals("market://details?id=com.seltaNor.tictactoeClasico", shadowOf(prefs).getNextStartedActivity().getDataString());
        pulsa("GDPR");
        assertEquals(auxActivity.class.getName(), shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentScreenShowsTheFormEvenAfterConsentAndClosesWithIt() {
        // The second pass starts after the first pass stored a choice, so it checks that the form
        // is shown even when consent is already known.
        for (int vez = 0; vez < 2; vez++) {
            auxActivity aux = Robolectric.buildActivity(auxActivity.class).setup().get();
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(form.isShowing());
            assertFalse(aux.isFinishing());
            // Choosing the first option stores that status through ConsentInformation and calls
            // the form's listener, and the activity is then expected to finish.
            shadowOf(form).clickOnItem(0);
            assertTrue(aux.isFinishing());
        }
    }
}
