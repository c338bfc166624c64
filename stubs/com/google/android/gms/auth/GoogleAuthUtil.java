/* Stand-in for Google sign-in, which needs Google Play services on the device (see README): called members only. */
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() { }

    /** The OAuth token for the account and scope, as GoogleAccountCredential asks for it. */
    public static String getToken(Context context, String accountName, String scope) {
        return "token-" + accountName;
    }
}
