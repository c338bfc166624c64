/* Stand-in for Google sign-in, which needs Google Play services on the device (see README): called members only. */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/** A signed-in Google account; its id and e-mail are the account's name. */
public class GoogleSignInAccount {

    private final Account account;

    GoogleSignInAccount(Account account) { this.account = account; }

    public Account getAccount() { return account; }

    public String getEmail() { return account.name; }

    public String getId() { return account.name; }
}
