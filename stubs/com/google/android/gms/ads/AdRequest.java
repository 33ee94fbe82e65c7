// Stand-in for the ads SDK's AdRequest, which no registry here serves: it carries the extras
// that an ad network adapter is given, such as "npa" for non-personalized ads.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    boolean isNonPersonalized() {
        for (String adapter : extras.keySet()) {
            if ("1".equals(extras.getBundle(adapter).getString("npa"))) return true;
        }
        return false;
    }

    public static final class Builder {
        private final Bundle extras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.putBundle(adapter.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
