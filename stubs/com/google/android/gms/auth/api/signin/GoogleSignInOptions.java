/* Stand-in for Google sign-in, which needs Google Play services on the device (see README): called members only. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) { }

        public Builder requestScopes(Scope scope, Scope... scopes) { return this; }

        public Builder requestEmail() { return this; }

        public Builder requestId() { return this; }

        public GoogleSignInOptions build() { return new GoogleSignInOptions(); }
    }
}
