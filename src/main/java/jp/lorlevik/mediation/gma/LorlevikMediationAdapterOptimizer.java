/*
 * Acts as a Mobile Ads SDK mediation Adapter that reports initialization success at once and
 * forwards each banner, interstitial or rewarded request to a newly built Optimizer loader of that
 * kind. Each of these is created with the request's configuration and load callback and then has
 * loadAd called on it. Unlike the variant that stores its request objects in fields, this adapter
 * keeps no state and holds no reference to the objects it creates.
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

import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationBannerCustomEventLoaderOptimizer;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationInterstitialCustomEventLoaderOptimizer;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationRewardedCustomEventLoaderOptimizer;

/**
 * <p>
 * OptimizerのみFluctを利用するAdapter
 * </p>
 */
public class LorlevikMediationAdapterOptimizer extends Adapter {

    /**
     * The arguments are ignored and success is signalled synchronously, so initialization cannot
     * fail in this class.
     */
    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // The object built here is not stored, and this class never calls the load callback; any
        // result is left to the object the callback was handed to.
        new LorlevikMediationBannerCustomEventLoaderOptimizer(mediationBannerAdConfiguration, mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // As with banners, each request gets its own new object, so separate requests share no
        // state through this adapter.
        new LorlevikMediationInterstitialCustomEventLoaderOptimizer(mediationInterstitialAdConfiguration, mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        new LorlevikMediationRewardedCustomEventLoaderOptimizer(mediationRewardedAdConfiguration, mediationAdLoadCallback).loadAd();
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Both version methods return a fixed 9.9.9, independent of the configuration passed to
        // any other method.
        return new VersionInfo(9, 9, 9);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(9, 9, 9);
    }
}
