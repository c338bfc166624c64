/*
 * Loads one banner from the Lorlevik network for LorlevikMediationAdapter (d and e do the same for
 * the other two adapters), as b says. The banner's impression and clicks go to the ad callback.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.view.View;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import jp.lorlevik.sdk.LorlevikAd;

public class c extends b<MediationBannerAd, MediationBannerAdCallback> implements MediationBannerAd {

    public c(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        super(configuration, loadCallback, LorlevikAd.Format.BANNER);
    }

    @Override
    public View getView() { return ad.getView(); }
}
