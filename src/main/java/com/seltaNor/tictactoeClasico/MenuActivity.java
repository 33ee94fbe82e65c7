/*
 * Shows the Menu view full screen, sets up the GDPR20 consent and ad helper, and closes when
 * ADSfree reports ads as blocked. Each resume rebuilds the menu buttons, clearing any taps still
 * pending, checks that Google Play services are available, and passes lifecycle calls on to
 * GDPR20.
 */
package com.seltaNor.tictactoeClasico;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.SeltaNor.Util.ADSfree;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;

public class MenuActivity extends AppCompatActivity {



	
	private Menu m;

    private GDPR20 gdpr;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
		setContentView(R.layout.mainmenu);

		gdpr=new GDPR20(this);
        gdpr.setBannerID("YOUR_AD_UNIT_ID");

		m=findViewById(R.id.menu1);
        try {
            // When the check throws IOException, the error is only printed and the activity stays
            // open.
            if(ADSfree.Areadsblocked()){
                Toast.makeText(this, R.string.adblocking, Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
	@Override
	public void onResume() {
		super.onResume();
		// On the first resume the view may not have a size yet, so every rectangle is zero-sized
		// until onSizeChanged rebuilds them.
		m.initbotones();

        GoogleApiAvailability gapi= GoogleApiAvailability.getInstance();
        int errorcode=gapi.isGooglePlayServicesAvailable(this);
        // A dialog appears only for errors the user can resolve; other error codes get no response
        // here.
        if ((errorcode!=ConnectionResult.SUCCESS)&&(gapi.isUserResolvableError(errorcode))) {
            gapi.getErrorDialog(this, errorcode, 0).show();

        }
        if(gdpr !=null) {
            gdpr.googleFlow( false);
            gdpr.resume();
        }
	}
    @Override
    public void onPause() {
        gdpr.pause();
        super.onPause();
    }
    public void onDestroy() {
	
		super.onDestroy();
	}
    public void onDetachedFromWindow(){
        gdpr.destroy();
        super.onDetachedFromWindow();
    }
}
