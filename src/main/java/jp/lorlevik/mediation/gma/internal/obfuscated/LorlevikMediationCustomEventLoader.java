/*
 * What the banner, interstitial and rewarded loaders share. loadAd() reads the ad unit from the
 * custom-event server parameter, loads it from the Lorlevik network in the loader's format and
 * answers the load callback with the loader itself, or with an AdError that carries the network's
 * error code. The ad's events then go to the ad callback that onSuccess returned.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import jp.lorlevik.sdk.LorlevikAd;

public abstract class LorlevikMediationCustomEventLoader<MediationAdT, MediationAdCallbackT extends MediationAdCallback> implements LorlevikAd.Listener {

    private final MediationAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> loadCallback;
    private final LorlevikAd.Format format;
    protected MediationAdCallbackT adCallback;
    protected LorlevikAd ad;

    LorlevikMediationCustomEventLoader(MediationAdConfiguration configuration, MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> loadCallback, LorlevikAd.Format format) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
        this.format = format;
    }

    public void loadAd() {
        String adUnitId = configuration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD);
        LorlevikAd.load(configuration.getContext(), adUnitId, format, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoaded(LorlevikAd ad) {
        this.ad = ad;
        // Each subclass is the MediationAdT that it declares.
        adCallback = loadCallback.onSuccess((MediationAdT) this);
    }

    @Override
    public void onFailedToLoad(int errorCode, String message) {
        loadCallback.onFailure(new AdError(errorCode, message, LorlevikAd.ERROR_DOMAIN));
    }

    @Override
    public void onImpression() { adCallback.reportAdImpression(); }

    @Override
    public void onClicked() { adCallback.reportAdClicked(); }

    /** A full-screen ad's impression comes with its opening. */
    @Override
    public void onOpened() {
        adCallback.onAdOpened();
        adCallback.reportAdImpression();
    }

    @Override
    public void onClosed() { adCallback.onAdClosed(); }
}
