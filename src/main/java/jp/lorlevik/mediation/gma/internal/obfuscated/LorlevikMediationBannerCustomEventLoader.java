/*
 * Loads one banner from the Lorlevik network for LorlevikMediationAdapter (the Optimizer and
 * Starter loaders do the same for the other two adapters), as LorlevikMediationCustomEventLoader
 * says. The banner's impression and clicks go to the ad callback.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.view.View;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import jp.lorlevik.sdk.LorlevikAd;

public class LorlevikMediationBannerCustomEventLoader extends LorlevikMediationCustomEventLoader<MediationBannerAd, MediationBannerAdCallback> implements MediationBannerAd {

    public LorlevikMediationBannerCustomEventLoader(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        super(configuration, loadCallback, LorlevikAd.Format.BANNER);
    }

    @Override
    public View getView() { return ad.getView(); }
}
