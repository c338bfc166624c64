/*
 * Plugs into the Mobile Ads SDK mediation framework as an Adapter that hands each banner,
 * interstitial and rewarded request to a separate object built from that request's configuration
 * and load callback. Initialization reports success at once. Each load builds a new object, keeps
 * it in a field and calls its loadAd method. The callback is handed over with the configuration,
 * and this class itself never calls the load callback.
 */
package jp.lorlevik.mediation.gma;

import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationBannerCustomEventLoader;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationInterstitialCustomEventLoader;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationRewardedCustomEventLoader;

public class LorlevikMediationAdapter extends Adapter {

    /**
     * Each field holds only the most recent object of its kind; a new load request replaces the
     * previous reference.
     */
    private LorlevikMediationBannerCustomEventLoader lorlevikMediationBannerCustomEventLoader;
    private LorlevikMediationInterstitialCustomEventLoader lorlevikMediationInterstitialCustomEventLoader;
    private LorlevikMediationRewardedCustomEventLoader lorlevikMediationRewardedCustomEventLoader;

    /**
     * The context and configuration list are ignored, and success is reported synchronously, so
     * initialization never fails here.
     */
    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // The object is stored before loadAd() is called, so the adapter refers to it while that call
        // runs and afterwards, until the next banner request replaces it.
        lorlevikMediationBannerCustomEventLoader = new LorlevikMediationBannerCustomEventLoader(mediationBannerAdConfiguration, mediationAdLoadCallback);
        lorlevikMediationBannerCustomEventLoader.loadAd();
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        lorlevikMediationInterstitialCustomEventLoader = new LorlevikMediationInterstitialCustomEventLoader(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        lorlevikMediationInterstitialCustomEventLoader.loadAd();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        lorlevikMediationRewardedCustomEventLoader = new LorlevikMediationRewardedCustomEventLoader(mediationRewardedAdConfiguration, mediationAdLoadCallback);
        lorlevikMediationRewardedCustomEventLoader.loadAd();
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Both version methods return a fixed 9.9.9, regardless of any SDK or library state.
        return new VersionInfo(9, 9, 9);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(9, 9, 9);
    }
}
