// Stand-in for the ads SDK's AdMob adapter class, which no registry here serves: only its name
// is used, to key the network extras of an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
