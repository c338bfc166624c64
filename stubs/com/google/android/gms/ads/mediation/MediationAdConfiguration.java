/* Stand-in for the Google Mobile Ads SDK, which is not served whole (see README): called members only. */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/** One ad request as the SDK hands it to an adapter: the context and the ad source's server parameters. */
public class MediationAdConfiguration {

    private final Context context;
    private final Bundle serverParameters;

    public MediationAdConfiguration(Context context, Bundle serverParameters) {
        this.context = context;
        this.serverParameters = serverParameters;
    }

    public Context getContext() { return context; }

    public Bundle getServerParameters() { return serverParameters; }
}
