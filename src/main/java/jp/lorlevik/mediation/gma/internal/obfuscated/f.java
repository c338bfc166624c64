/*
 * Loads one interstitial from the Lorlevik network for LorlevikMediationAdapter (g and h do the
 * same for the other two adapters). a() reads the ad unit from the custom-event server parameter
 * and answers the load callback with this interstitial, or with an AdError that carries the
 * network's error code. showAd then reports open, impression and close to the ad callback that
 * onSuccess returned.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import jp.lorlevik.sdk.LorlevikAd;

public class f implements MediationInterstitialAd, LorlevikAd.Listener {

    private final MediationInterstitialAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    private MediationInterstitialAdCallback adCallback;
    private LorlevikAd ad;

    public f(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    public void a() {
        String adUnitId = configuration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD);
        LorlevikAd.load(configuration.getContext(), adUnitId, LorlevikAd.Format.INTERSTITIAL, this);
    }

    @Override
    public void onLoaded(LorlevikAd ad) {
        this.ad = ad;
        adCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onFailedToLoad(int errorCode, String message) {
        loadCallback.onFailure(new AdError(errorCode, message, LorlevikAd.ERROR_DOMAIN));
    }

    @Override
    public void showAd(Context context) { ad.show(); }

    @Override
    public void onOpened() {
        adCallback.onAdOpened();
        adCallback.reportAdImpression();
    }

    @Override
    public void onClosed() { adCallback.onAdClosed(); }
}
