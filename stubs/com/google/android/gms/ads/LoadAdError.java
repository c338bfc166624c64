/* Stand-in for the Google Mobile Ads SDK, which is not served whole (see README): called members only. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
}
