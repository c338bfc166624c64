/*
 * Wraps one Mobile Ads SDK rewarded ad through a load-then-show cycle and records each outcome in
 * flags that callers can poll. loadAd asks the SDK for an ad on the activity's UI thread and
 * stores the ad when it arrives. showAd later presents that stored ad, and dismissal or a show
 * failure clears it so the next loadAd can fetch a fresh one. The loading, reward and result
 * fields are shared between the calling thread and SDK callbacks, so they are kept behind
 * synchronized getters and setters. Every SDK event is also forwarded to the registered listener
 * when one is set.
 */
package jp.co.belvatia.bwglib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * リワード広告クラス
 */
public class RewardedVideoAd {

    private static final String TAG = "RewardedVideoAd";
    /**
     * リワード広告の準備が完了した RewardedAd のインスタンス
     */
    private RewardedAd rewardedAd;
    /**
     * 広告の読み込み中は TRUE
     */
    private boolean isLoading;
    /**
     * Set true only when the SDK reports that the user earned the reward during the current showAd
     * call; showAd clears it before presenting.
     */
    private boolean isRewarded;
    /**
     * True after the last load delivered an ad; it is cleared when a new load starts and when a
     * load fails.
     */
    private boolean isLoadingAdSucceeded;
    /**
     * Becomes true only once a shown ad has been dismissed; a show failure, or calling showAd with
     * no ready ad, leaves it false.
     */
    private boolean isShowingAdSucceeded;
    /**
     * このクラスを使用するアクティビティから登録されたリスナ
     */
    private RewardedVideoAdListener thisCallback = null;
    /**
     * SDK error code from the last failed load, widened from int; it is 0 after a success and
     * while a load is pending.
     */
    private long lastErrorCodeForLoadingAd;
    /**
     * SDK error code from the last show failure; it stays 0 on success and when showAd found no
     * ready ad, so a false show result with code 0 means no ad was ready.
     */
    private long lastErrorCodeForShowingAd;

    public RewardedVideoAd() {
    }

    /**
     * このクラスを使用するアクティビティから呼ばれるリスナをセット
     */
    public void setListener( RewardedVideoAdListener thisListener ) {
        // Every callback checks this field for null before forwarding, so events arriving after
        // releaseListener still update the flags but reach no listener.
        thisCallback = thisListener;
    }

    public void releaseListener() {
        setListener(null);
    }

    /**
     * 広告準備が完了しているか取得
     */
    public synchronized boolean isReady() {
        // A non-null stored ad is the only readiness signal: a successful load sets it, and
        // dismissal, show failure, load failure or a showAd call with no ad clears it.
        return rewardedAd != null;
    }

    /**
     * rewardedAd を設定
     */
    public synchronized void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    /**
    * 広告準備を行っている最中かを取得
     */
    public synchronized boolean isLoading() {
        return isLoading;
    }

    public synchronized void setLoading(boolean loading) {
        isLoading = loading;
    }

    public synchronized boolean isRewarded() {
        return isRewarded;
    }

    public synchronized void setRewarded( boolean rewarded ) {
        this.isRewarded = rewarded;
    }

    public synchronized boolean isLoadingAdSucceeded() {
        return isLoadingAdSucceeded;
    }

    public synchronized void setLoadingAdSucceeded(boolean loadingAdSucceeded) {
        this.isLoadingAdSucceeded = loadingAdSucceeded;
    }

    public synchronized long getLastErrorCodeForLoadingAd() { return lastErrorCodeForLoadingAd; }

    public synchronized void setLastErrorCodeForLoadingAd(long errorCode) { lastErrorCodeForLoadingAd = errorCode; }

    public synchronized boolean isShowingAdSucceeded() {
        return isShowingAdSucceeded;
    }

    /**
     * Called at the start of every loadAd so that a stale success flag or error code from an
     * earlier attempt is not read as the result of the new one.
     */
    public synchronized void resetLastResultForLoadingAd() {
        setLoadingAdSucceeded(false);
        setLastErrorCodeForLoadingAd(0);
    }

    public synchronized void setShowingAdSucceeded(boolean showingAdSucceeded) {
        this.isShowingAdSucceeded = showingAdSucceeded;
    }

    public synchronized long getLastErrorCodeForShowingAd() { return lastErrorCodeForShowingAd; }

    public synchronized void setLastErrorCodeForShowingAd(long errorCode) { lastErrorCodeForShowingAd = errorCode; }

    /**
     * Called at the start of every showAd so that the show result describes only the current
     * attempt.
     */
    public synchronized void resetLastResultForShowingAd() {
        setShowingAdSucceeded(false);
        setLastErrorCodeForShowingAd(0);
    }

    /**
     * AdMob から広告を読み込んで広告を準備する。
     * @param activity 広告を読み込むアクティビティ
     * @param adUnitId 広告ユニット ID
     */
    public void loadAd( final Activity activity, final String adUnitId ) {
        // Skipping while an ad is held or a load is pending keeps at most one ad and one request
        // at a time; the current ad must be shown or lost before another load takes effect.
        if( isReady() || isLoading() ) {
            return;
        }

        // The loading flag is raised on the caller's thread before the work is posted, so a repeat
        // call made before the runnable runs is already turned away by the check above.
        setLoading(true);
        resetLastResultForLoadingAd();

        // The SDK load is posted to the activity's UI thread, and its result arrives later through
        // the callback below, never as a return value of loadAd.
        activity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        AdRequest request = new AdRequest.Builder().build();

                        RewardedAd.load(activity, adUnitId, request, new RewardedAdLoadCallback(){

                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                // Ad was loaded.
                                Log.d(TAG, "onAdLoaded");
                                // The ad is stored before loading is cleared, so a caller polling
                                // isReady and isLoading never sees both false partway through a
                                // successful load.
                                setRewardedAd(ad);
                                setLoading(false);
                                setLoadingAdSucceeded(true);
                                setLastErrorCodeForLoadingAd(0);
                                if( thisCallback != null ) {
                                    thisCallback.onAdLoaded(ad);
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Ad failed to load.
                                Log.d(TAG, "onAdFailedToLoad: " + adError.getMessage());
                                // Clearing the ad and the loading flag lets the next loadAd call
                                // retry, while the error code stays available from
                                // getLastErrorCodeForLoadingAd.
                                setRewardedAd(null);
                                setLoading(false);
                                setLoadingAdSucceeded(false);
                                setLastErrorCodeForLoadingAd(adError.getCode());
                                if( thisCallback != null ) {
                                    thisCallback.onAdFailedToLoad(adError);
                                }
                            }

                        });
                    }
                });
    }

    /**
     * 読み込んだリワード広告をユーザに見せる。
     * @param activity 広告を表示するアクティビティ
     */
    public void showAd( final Activity activity ) {
        // The previous show result and the reward flag are cleared first, so these accessors
        // describe only this attempt.
        resetLastResultForShowingAd();
        setRewarded(false);

        if( isReady() ) {
            activity.runOnUiThread(
                new Runnable() {

                    @Override
                    public void run() {
                        // The ad is read again here on the UI thread: dismissal or a show failure
                        // may have cleared it since showAd, and an ad that already has a content
                        // callback has been presented, so neither is shown again.
                        final RewardedAd ad = rewardedAd;
                        if( ad == null || ad.getFullScreenContentCallback() != null ) {
                            return;
                        }
                        // The content callback is attached before show is called, so no
                        // full-screen event from this presentation is missed.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d(TAG, "onAdShowedFullScreenContent");
                                if( thisCallback != null ) {
                                    thisCallback.onAdShowedFullScreenContent();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                if( thisCallback != null ) {
                                    thisCallback.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                if( thisCallback != null ) {
                                    thisCallback.onAdImpression();
                                }
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d(TAG, "onAdDismissedFullScreenContent");
                                // Dropping the ad on dismissal makes isReady false, which lets
                                // loadAd request a new ad; each loaded ad is used for one
                                // presentation only.
                                setRewardedAd(null);
                                setShowingAdSucceeded(true);
                                setLastErrorCodeForShowingAd(0);
                                if( thisCallback != null ) {
                                    thisCallback.onAdDismissedFullScreenContent();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                                // A failed show also discards the ad, and the SDK error code is
                                // kept for getLastErrorCodeForShowingAd.
                                setRewardedAd(null);
                                setShowingAdSucceeded(false);
                                setLastErrorCodeForShowingAd(adError.getCode());
                                if( thisCallback != null ) {
                                    thisCallback.onAdFailedToShowFullScreenContent(adError);
                                }
                            }
                        });

                        // The reward arrives through this separate listener rather than the
                        // content callback, so a dismissed ad does not by itself mean that a
                        // reward was earned.
                        ad.show(activity,
                            new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Handle the reward.
                                    Log.d(TAG, "onUserEarnedReward: The user earned the reward.");
                                    setRewarded(true);
                                    if( thisCallback != null ) {
                                        thisCallback.onUserEarnedReward(rewardItem);
                                    }
                                }
                            });
                    }
                });
        }else {
            // With no ad ready, nothing is shown and no listener method is called; the result
            // stays failed with error code 0.
            setRewardedAd(null);
            setShowingAdSucceeded(false);
            setLastErrorCodeForShowingAd(0);
        }
    }

}
