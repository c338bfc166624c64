/*
 * The hosts' side, for NamekoExample and the tests: the game's RewardedVideoAdListener and the
 * Mobile Ads SDK's load and ad callbacks for a mediation adapter, each recording its event in
 * events, and the wait for a Drive task.
 */
package jp.co.belvatia.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.Adapter;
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
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import jp.co.belvatia.bwglib.RewardedVideoAdListener;

/**
 * One object serves as the game's rewarded-video listener and as the ad callback for all three
 * mediation formats, so every event from every source lands in the same list in arrival order; the
 * reportAd and onAd variants of click and impression record the same text, so the list cannot tell
 * which path reported.
 */
public class Host implements RewardedVideoAdListener, MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback {

    /**
     * Ordered log that callers print and clear; NamekoExample clears it before each adapter so
     * each printed list holds only that adapter's events.
     */
    public final List<String> events = new ArrayList<>();

    public void onAdLoaded(RewardedAd ad) { events.add("loaded"); }
    /**
     * Load.onFailure writes the same text, so a rewarded-video failure and a mediation load
     * failure with the same code read alike.
     */
    public void onAdFailedToLoad(LoadAdError adError) { events.add("failed to load " + adError.getCode()); }
    public void onAdShowedFullScreenContent() { events.add("showed"); }
    public void onAdClicked() { events.add("clicked"); }
    public void onAdImpression() { events.add("impression"); }
    public void onAdDismissedFullScreenContent() { events.add("dismissed"); }
    public void onAdFailedToShowFullScreenContent(AdError adError) { events.add("failed to show " + adError.getCode()); }
    /**
     * Joins amount and type with spaces, so a reward of 10 of type "coins" is recorded as "reward
     * 10 coins".
     */
    public void onUserEarnedReward(RewardItem rewardItem) { events.add("reward " + rewardItem.getAmount() + " " + rewardItem.getType()); }
    public void onAdOpened() { events.add("opened"); }
    public void onAdClosed() { events.add("closed"); }
    public void reportAdImpression() { events.add("impression"); }
    public void reportAdClicked() { events.add("clicked"); }

    /** One load through an adapter: keeps the ad or the error, and hands this host back as the ad's callback. */
    public class Load<A, C> implements MediationAdLoadCallback<A, C> {
        public A ad;
        public AdError error;

        /**
         * The cast cannot fail at run time because C is erased, and Host implements each of the
         * three callback types that loadBanner, loadInterstitial and loadRewarded bind C to.
         */
        @SuppressWarnings("unchecked")
        public C onSuccess(A mediationAd) {
            // Set only when the adapter calls back, so it stays null until then and also after a
            // failure.
            ad = mediationAd;
            // The loader keeps this return value as its ad callback, which routes the ad's later
            // impression, click, open, close and reward events into events.
            return (C) Host.this;
        }

        public void onFailure(AdError adError) {
            // The error is kept and ad stays null, so callers can tell the two outcomes apart by
            // which field is set.
            error = adError;
            events.add("failed to load " + adError.getCode());
        }
    }

    /**
     * Returns the Load at once; its ad is filled only if the adapter called onSuccess during
     * loadBannerAd, so reading .ad straight away sees null when the answer comes later.
     */
    public Load<MediationBannerAd, MediationBannerAdCallback> loadBanner(Adapter adapter, Context context, String adUnitId) {
        Load<MediationBannerAd, MediationBannerAdCallback> load = new Load<>();
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, serverParameters(adUnitId)), load);
        return load;
    }

    /**
     * Same as loadBanner, for interstitials.
     */
    public Load<MediationInterstitialAd, MediationInterstitialAdCallback> loadInterstitial(Adapter adapter, Context context, String adUnitId) {
        Load<MediationInterstitialAd, MediationInterstitialAdCallback> load = new Load<>();
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, serverParameters(adUnitId)), load);
        return load;
    }

    /**
     * Same as loadBanner, for rewarded ads.
     */
    public Load<MediationRewardedAd, MediationRewardedAdCallback> loadRewarded(Adapter adapter, Context context, String adUnitId) {
        Load<MediationRewardedAd, MediationRewardedAdCallback> load = new Load<>();
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, serverParameters(adUnitId)), load);
        return load;
    }

    /** The ad source's server parameters, with the ad unit under the custom-event key. */
    private static Bundle serverParameters(String adUnitId) {
        Bundle serverParameters = new Bundle();
        // The shared custom-event loader's loadAd reads the ad unit back from this same key, so
        // the two must match.
        serverParameters.putString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD, adUnitId);
        return serverParameters;
    }

    /** Waits for the task while the main looper runs the listeners that are bound to the activity. */
    public static <T> T await(Task<T> task) throws Exception {
        // Each pass lets main-thread work run, such as the chooser result and listeners, then
        // sleeps 5 ms so background work can progress before the next check.
        while (!task.isComplete()) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A failed task rethrows its own exception, so tests can use assertThrows on await.
        if (!task.isSuccessful()) throw task.getException();
        return task.getResult();
    }
}
