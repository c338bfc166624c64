/*
 * The banner loader of LorlevikMediationAdapterStarter: the same as
 * LorlevikMediationBannerCustomEventLoader.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * Adds nothing of its own: the format (BANNER), getView and all event forwarding come from the
 * parent banner loader and the shared custom-event loader.
 */
public class LorlevikMediationBannerCustomEventLoaderStarter extends LorlevikMediationBannerCustomEventLoader {

    /**
     * Passes both arguments straight through; the parent fixes the format, and loading starts only
     * when loadAd is called.
     */
    public LorlevikMediationBannerCustomEventLoaderStarter(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        super(configuration, loadCallback);
    }
}
