package com.seltaNor.tictactoeClasico;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Consent and ads of one activity. The consent form is shown while no answer is stored, or
 * always when asked; once answered, the banner goes to the bottom of the screen and an
 * interstitial is kept ready, non-personalized when that was the answer.
 */
public class GDPR20 {

    private static final String PRIVACIDAD = "https://www.example.com/privacy";

    private Activity ac;
    private String bannerID, intersticialID;
    private GDPRConsentListener consentListener;
    private ConsentForm form;
    private AdRequest peticion;
    private AdView banner;
    private InterstitialAd intersticial;
    private long ultimoIntersticial;

    public GDPR20(Activity ac) {
        this.ac = ac;
    }

    public void setBannerID(String id) {
        bannerID = id;
    }

    public void setIntersticialID(String id) {
        intersticialID = id;
    }

    public void setConsentListener(GDPRConsentListener l) {
        consentListener = l;
    }

    /**
     * With forzarFormulario the form is shown even when consent was given before.
     */
    public void googleFlow(boolean forzarFormulario) {
        ConsentStatus estado = ConsentInformation.getInstance(ac).getConsentStatus();
        if (forzarFormulario || estado == ConsentStatus.UNKNOWN) muestraFormulario();
        else cargaAnuncios(estado);
    }

    private void muestraFormulario() {
        // A form still open is not shown twice.
        if (form != null) return;
        try {
            form = new ConsentForm.Builder(ac, new URL(PRIVACIDAD))
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            form.show();
                        }

                        @Override
                        public void onConsentFormClosed(ConsentStatus estado, Boolean prefiereSinAnuncios) {
                            form = null;
                            if (consentListener != null) consentListener.onDismissConsent();
                            cargaAnuncios(estado);
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        form.load();
    }

    private void cargaAnuncios(ConsentStatus estado) {
        if (peticion == null) {
            AdRequest.Builder b = new AdRequest.Builder();
            if (estado == ConsentStatus.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                b.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            peticion = b.build();
        }
        if (bannerID != null && banner == null) {
            banner = new AdView(ac);
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(bannerID);
            ac.addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            banner.loadAd(peticion);
        }
        if (intersticialID != null && intersticial == null) {
            intersticial = new InterstitialAd(ac);
            intersticial.setAdUnitId(intersticialID);
            intersticial.loadAd(peticion);
        }
    }

    /**
     * Height in pixels that the banner takes at the bottom of the screen.
     */
    public int getAltoBanner() {
        return AdSize.BANNER.getHeightInPixels(ac);
    }

    /**
     * Shows the interstitial when one is ready and at least segs seconds have passed since the
     * last one, then loads the next.
     */
    public void muestraIntersticialSegs(int segs) {
        long ahora = SystemClock.elapsedRealtime();
        if (intersticial == null || !intersticial.isLoaded()) return;
        if (ultimoIntersticial != 0 && ahora - ultimoIntersticial < segs * 1000L) return;
        ultimoIntersticial = ahora;
        intersticial.show();
        intersticial.loadAd(peticion);
    }

    public void resume() {
        if (banner != null) banner.resume();
    }

    public void pause() {
        if (banner != null) banner.pause();
    }

    public void destroy() {
        if (banner != null) banner.destroy();
    }
}
