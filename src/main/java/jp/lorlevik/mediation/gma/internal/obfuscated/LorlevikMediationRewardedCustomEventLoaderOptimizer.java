/*
 * The rewarded loader of LorlevikMediationAdapterOptimizer: the same as
 * LorlevikMediationRewardedCustomEventLoader.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * Adds nothing of its own: the format (REWARDED), showAd and the reward forwarding as a RewardItem
 * come from the parent rewarded loader and the shared custom-event loader.
 */
public class LorlevikMediationRewardedCustomEventLoaderOptimizer extends LorlevikMediationRewardedCustomEventLoader {

    /**
     * Passes both arguments straight through; the parent fixes the format, and loading starts only
     * when loadAd is called.
     */
    public LorlevikMediationRewardedCustomEventLoaderOptimizer(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        super(configuration, loadCallback);
    }
}
