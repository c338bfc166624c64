/*
 * Loads one banner from the Lorlevik network for LorlevikMediationAdapter (d and e do the same for
 * the other two adapters). a() reads the ad unit from the custom-event server parameter and answers
 * the load callback with this banner, or with an AdError that carries the network's error code.
 * The banner's impression and clicks then go to the ad callback that onSuccess returned.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import jp.lorlevik.sdk.LorlevikAd;

public class c implements MediationBannerAd, LorlevikAd.Listener {

    private final MediationBannerAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    private MediationBannerAdCallback adCallback;
    private LorlevikAd ad;

    public c(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    public void a() {
        String adUnitId = configuration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD);
        LorlevikAd.load(configuration.getContext(), adUnitId, LorlevikAd.Format.BANNER, this);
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
    public View getView() { return ad.getView(); }

    @Override
    public void onImpression() { adCallback.reportAdImpression(); }

    @Override
    public void onClicked() { adCallback.reportAdClicked(); }
}
