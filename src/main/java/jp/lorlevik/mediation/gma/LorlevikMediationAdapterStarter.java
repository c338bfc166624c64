/*
 * Serves as a Mobile Ads SDK mediation Adapter that reports initialization success immediately and
 * passes each banner, interstitial or rewarded request to a newly created Starter loader of that
 * kind. Each is built from the request's configuration and load callback and then has loadAd called
 * on it. The adapter has no fields, so the created objects are not kept here and separate requests
 * never share state through it.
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

import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationBannerCustomEventLoaderStarter;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationInterstitialCustomEventLoaderStarter;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationRewardedCustomEventLoaderStarter;

/**
 * <p>
 * STARTERでのみFluctを利用するAdapter。
 * </p>
 */
public class LorlevikMediationAdapterStarter extends Adapter {

    /**
     * The context and configuration list are unused, and success is reported before the method
     * returns, so initialization never fails here.
     */
    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // Nothing keeps the new object in this class after loadAd() is called; the load callback goes
        // with it, and this adapter never invokes the callback itself.
        new LorlevikMediationBannerCustomEventLoaderStarter(mediationBannerAdConfiguration, mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // Interstitial requests follow the same pattern as banners, with one fresh object per
        // request.
        new LorlevikMediationInterstitialCustomEventLoaderStarter(mediationInterstitialAdConfiguration, mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        new LorlevikMediationRewardedCustomEventLoaderStarter(mediationRewardedAdConfiguration, mediationAdLoadCallback).loadAd();
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Both version methods return a fixed 9.9.9 whatever the state of the app or SDK.
        return new VersionInfo(9, 9, 9);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(9, 9, 9);
    }
}
