/*
 * Loads one rewarded ad from the Lorlevik network for LorlevikMediationAdapter (the Optimizer and
 * Starter loaders do the same for the other two adapters), as LorlevikMediationCustomEventLoader
 * says. showAd reports open, impression, the reward and close to the ad callback.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import jp.lorlevik.sdk.LorlevikAd;

public class LorlevikMediationRewardedCustomEventLoader extends LorlevikMediationCustomEventLoader<MediationRewardedAd, MediationRewardedAdCallback> implements MediationRewardedAd {

    public LorlevikMediationRewardedCustomEventLoader(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        super(configuration, loadCallback, LorlevikAd.Format.REWARDED);
    }

    @Override
    public void showAd(Context context) { ad.show(); }

    @Override
    public void onRewarded(final String type, final int amount) {
        adCallback.onUserEarnedReward(new RewardItem() {
            public String getType() { return type; }

            public int getAmount() { return amount; }
        });
    }
}
