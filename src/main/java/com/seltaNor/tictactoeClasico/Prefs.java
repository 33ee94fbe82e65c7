/*
 * Settings screen that inflates the preference XML, shows each choice's current value as its
 * summary, and keeps those summaries in step as the user edits them. onCreate registers this
 * activity as the change listener for the two colour lists and the two player-name fields, and as
 * the click listener for the more-apps, rate and GDPR entries. The callbacks below then route by
 * preference type or key. The about entry gets the app name as its title and the installed version
 * in its summary.
 */
package com.seltaNor.tictactoeClasico;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class Prefs extends PreferenceActivity implements
		Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findPreference calls, which return null for keys that have not been
		// inflated yet.
		addPreferencesFromResource(R.xml.settings);

		ListPreference lpx = (ListPreference) findPreference(Configuracion.PREFS_XCOLOR_KEY);
		ListPreference lpo = (ListPreference) findPreference(Configuracion.PREFS_OCOLOR_KEY);
		Preference ap = findPreference(Configuracion.PREFS_AP_KEY);
		Preference mas = findPreference(Configuracion.PREFS_MORE_KEY);
		Preference puntua = findPreference(Configuracion.PREFS_PUNTUAR_KEY);
		Preference gdpr = findPreference("GDPR");
		
		EditTextPreference ep1 = (EditTextPreference) findPreference(Configuracion.PREFS_J1_NAME);
		EditTextPreference ep2 = (EditTextPreference) findPreference(Configuracion.PREFS_J2_NAME);

		lpx.setOnPreferenceChangeListener(this);
		lpo.setOnPreferenceChangeListener(this);
		mas.setOnPreferenceClickListener(this);
		puntua.setOnPreferenceClickListener(this);
		gdpr.setOnPreferenceClickListener(this);
		
		ep1.setOnPreferenceChangeListener(this);
		ep2.setOnPreferenceChangeListener(this);

		// Summaries are seeded here because the change listener only fires on later edits;
		// getEntry gives the label shown for the stored value, not the value itself.
		lpx.setSummary(lpx.getEntry());
		lpo.setSummary(lpo.getEntry());
		
		ep1.setSummary(ep1.getText());
		ep2.setSummary(ep2.getText());
		
		ap.setTitle(getResources().getString(R.string.app_name));
		try {
			// On NameNotFoundException the trace is printed and the about entry keeps its earlier
			// summary.
			ap.setSummary(getResources().getString(R.string.app_name_by) + ". Ver. "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Implementar el evento onPreferenceChange.
	 * 
	 * @param preference
	 *            referencia del objeto que ha lanzado el evento,
	 * @param newValue
	 *            Nuevo valor para el objeto
	 * @return TRUE si la operación ha sido una exito, FALSE en otro caso.
	 */
	@SuppressWarnings("deprecation")
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		if (preference instanceof ListPreference) {
			ListPreference lp = (ListPreference) preference;
			CharSequence[] entries = lp.getEntries();

			// List values are read as 1-based positions in the entries array, so a new value of
			// "3" shows entries[2]. A non-String value falls back to position 1, the first entry.
			int indice = 1;
			if (newValue instanceof String) {
				indice = Integer.valueOf((String) newValue);
			}
			if (preference.getKey().equals(Configuracion.PREFS_XCOLOR_KEY)) {
				preference.setSummary(entries[indice - 1]);
			}
			if (preference.getKey().equals(Configuracion.PREFS_OCOLOR_KEY)) {
				preference.setSummary(entries[indice - 1]);
			}
		} else if (preference instanceof EditTextPreference) {

			preference.setSummary((CharSequence) newValue);
		}
		// Returning true lets the framework store the new value; false would reject it.
		return true;
	}

	/**
	 * Implementar el evento onPreferenceClick.
	 * 
	 * @param preference
	 *            referencia del objeto que ha lanzado el evento.
	 * @return TRUE el evento ha sido todo un exito, FALSE en otro caso.
	 */
	@SuppressWarnings("deprecation")
	public boolean onPreferenceClick(Preference preference) {
		// Any exception raised while building or launching an intent is caught and ignored, for
		// example when no app handles the market: scheme, and the click is still reported as
		// handled.
		try {
			// The more-apps and rate entries each build an ACTION_VIEW intent for a market: URI;
			// other keys leave it null, so nothing is launched here for them.
			Intent intent = null;
			if (preference.getKey().equals(Configuracion.PREFS_MORE_KEY)) {
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=exampledev"));
			}

			if (preference.getKey().equals(Configuracion.PREFS_PUNTUAR_KEY)) {
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.seltaNor.tictactoeClasico"));
			}

			if (intent != null)
				startActivity(intent);
			
			// GDPR is checked separately and opens auxActivity, which runs the consent flow.
			if (preference.getKey().equals("GDPR")) {
				Intent i = new Intent(this, auxActivity.class);
				startActivity(i);
			}				
		} catch (Exception e) {
		}

		return true;
	}

}
