/* Stand-in for Google sign-in, which needs Google Play services on the device (see README): called members only. */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String ACCOUNT_TYPE = "com.google";
    static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() { }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) { return new GoogleSignInClient(); }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) { return lastSignedInAccount; }

    /** The account chosen in the sign-in intent's result, kept as the last signed-in one; fails when none was chosen. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new Exception("No account was chosen"));
        }
        lastSignedInAccount = new GoogleSignInAccount(new Account(name, ACCOUNT_TYPE));
        return Tasks.forResult(lastSignedInAccount);
    }
}
