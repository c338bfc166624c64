/* Stand-in for the Google Mobile Ads SDK, which is not served whole (see README): called members only. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Answered once per load: the loaded ad, for which the SDK returns the ad's event callback, or an error. */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);
}
