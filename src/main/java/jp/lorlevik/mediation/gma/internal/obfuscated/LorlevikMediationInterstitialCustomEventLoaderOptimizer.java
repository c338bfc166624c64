/*
 * The interstitial loader of LorlevikMediationAdapterOptimizer: the same as
 * LorlevikMediationInterstitialCustomEventLoader.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * Adds nothing of its own: the format (INTERSTITIAL), showAd and the open, impression and close
 * forwarding come from the parent interstitial loader and the shared custom-event loader.
 */
public class LorlevikMediationInterstitialCustomEventLoaderOptimizer extends LorlevikMediationInterstitialCustomEventLoader {

    /**
     * Passes both arguments straight through; the parent fixes the format, and loading starts only
     * when loadAd is called.
     */
    public LorlevikMediationInterstitialCustomEventLoaderOptimizer(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        super(configuration, loadCallback);
    }
}
