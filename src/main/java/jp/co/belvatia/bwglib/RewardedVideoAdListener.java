/*
 * Receives each load and show event from RewardedVideoAd, with the SDK ad, error or reward item
 * passed along unchanged; calls arrive only while the listener is registered.
 */
package jp.co.belvatia.bwglib;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * リワード広告のためのコールバックインターフェース
 */
public interface RewardedVideoAdListener {

    void onAdLoaded( RewardedAd ad );
    void onAdFailedToLoad( LoadAdError adError );
    void onAdShowedFullScreenContent();
    void onAdClicked();
    void onAdImpression();
    void onAdDismissedFullScreenContent();
    void onAdFailedToShowFullScreenContent( AdError adError );
    void onUserEarnedReward( RewardItem rewardItem );

}
