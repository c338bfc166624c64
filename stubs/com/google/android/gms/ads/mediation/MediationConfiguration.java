/* Stand-in for the Google Mobile Ads SDK, which is not served whole (see README): called members only. */
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {

    /** The server parameter key under which a custom event's ad source keeps its parameter. */
    public static final String CUSTOM_EVENT_SERVER_PARAMETER_FIELD = "parameter";
}
