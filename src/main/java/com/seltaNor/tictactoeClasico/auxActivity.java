/*
 * Full-screen screen without a title, opened from the settings GDPR entry. It creates a GDPR20
 * helper whose consent listener finishes this activity once consent is dismissed, and it calls
 * googleFlow(true) on each resume.
 */
package com.seltaNor.tictactoeClasico;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class auxActivity extends AppCompatActivity {

    private GDPR20 gdpr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_aux);

        ActionBar actionbar = getSupportActionBar();
        actionbar.hide();

        gdpr = new GDPR20(this);
        // The override keeps the base listener's dismiss handling, then closes this screen so the
        // user returns to the settings.
        gdpr.setConsentListener(new GDPRConsentListener(){
            @Override
            void onDismissConsent(){
                super.onDismissConsent();
                auxActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        if (gdpr != null) {
            gdpr.googleFlow(true);
        }
        super.onResume();
    }
}
