/* Stand-in for Google sign-in, which needs Google Play services on the device (see README): called members only. */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
}
