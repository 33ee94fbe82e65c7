/*
 * Finds the app's launcher activity by querying the package manager with a main, launcher intent
 * limited to this package, rather than naming the class. It then starts that activity with
 * Robolectric and checks that its Menu view is shown and that exactly two dialogs appeared.
 */
package com.seltaNor.tictactoeClasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheMenu() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        // More than one launcher entry, or none, fails here before any activity is built.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        // asSubclass throws a ClassCastException if the class named in the manifest is not an
        // Activity.
        Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        Menu menu = a.findViewById(R.id.menu1);
        assertTrue(menu.isShown());
        // The Play services check's dialog (Robolectric reports a user-resolvable error), then
        // the consent form.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Prints the activity name and the Menu view's measured size for anyone reading the test
        // output, and checks nothing.
        System.out.println("Started " + name + ": menu shown " + menu.getWidth() + "x" + menu.getHeight());
    }
}
