/*
 * Loads one rewarded ad from the Lorlevik network for LorlevikMediationAdapter (j and k do the
 * same for the other two adapters). a() reads the ad unit from the custom-event server parameter
 * and answers the load callback with this ad, or with an AdError that carries the network's error
 * code. showAd then reports open, impression, the reward and close to the ad callback that
 * onSuccess returned.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import jp.lorlevik.sdk.LorlevikAd;

public class i implements MediationRewardedAd, LorlevikAd.Listener {

    private final MediationRewardedAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    private MediationRewardedAdCallback adCallback;
    private LorlevikAd ad;

    public i(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    public void a() {
        String adUnitId = configuration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD);
        LorlevikAd.load(configuration.getContext(), adUnitId, LorlevikAd.Format.REWARDED, this);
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
    public void onRewarded(final String type, final int amount) {
        adCallback.onUserEarnedReward(new RewardItem() {
            public String getType() { return type; }

            public int getAmount() { return amount; }
        });
    }

    @Override
    public void onClosed() { adCallback.onAdClosed(); }
}
