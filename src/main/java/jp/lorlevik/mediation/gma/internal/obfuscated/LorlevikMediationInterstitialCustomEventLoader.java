/*
 * Loads one interstitial from the Lorlevik network for LorlevikMediationAdapter (the Optimizer
 * and Starter loaders do the same for the other two adapters), as
 * LorlevikMediationCustomEventLoader says. showAd reports open, impression and close to the ad
 * callback.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import jp.lorlevik.sdk.LorlevikAd;

public class LorlevikMediationInterstitialCustomEventLoader extends LorlevikMediationCustomEventLoader<MediationInterstitialAd, MediationInterstitialAdCallback> implements MediationInterstitialAd {

    public LorlevikMediationInterstitialCustomEventLoader(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        super(configuration, loadCallback, LorlevikAd.Format.INTERSTITIAL);
    }

    @Override
    public void showAd(Context context) { ad.show(); }
}
