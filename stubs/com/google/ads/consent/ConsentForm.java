// Stand-in for the consent SDK's ConsentForm, which no registry here serves: a plain dialog with
// the ad choices that the builder asked for. The choice is stored in ConsentInformation and the
// listener is told when the dialog closes.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> options;

    /**
     * The builder's privacy policy URL is ignored in this stub, unlike the SDK, whose form links
     * to it.
     */
    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        options = builder.options;
    }

    /**
     * Reports a load at once without fetching anything, unlike the SDK, which loads the form over
     * the network first.
     */
    public void load() {
        if (listener != null) listener.onConsentFormLoaded();
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED ? "Anuncios personalizados" : "Anuncios no personalizados";
        }
        new AlertDialog.Builder(context)
                .setTitle("¿Qué anuncios prefieres?")
                .setCancelable(false)
                .setItems(labels, (dialog, which) -> {
                    ConsentStatus status = options.get(which);
                    ConsentInformation.getInstance(context).setConsentStatus(status);
                    if (listener != null) listener.onConsentFormClosed(status, false);
                })
                .show();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private final List<ConsentStatus> options = new ArrayList<>();

        public Builder(Context context, URL privacyPolicy) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
