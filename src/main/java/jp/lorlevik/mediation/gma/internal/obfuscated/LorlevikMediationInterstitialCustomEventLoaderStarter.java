/*
 * The interstitial loader of LorlevikMediationAdapterStarter: the same as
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
public class LorlevikMediationInterstitialCustomEventLoaderStarter extends LorlevikMediationInterstitialCustomEventLoader {

    /**
     * Passes both arguments straight through; the parent fixes the format, and loading starts only
     * when loadAd is called.
     */
    public LorlevikMediationInterstitialCustomEventLoaderStarter(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        super(configuration, loadCallback);
    }
}
