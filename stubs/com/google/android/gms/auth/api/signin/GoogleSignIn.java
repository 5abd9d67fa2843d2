/*
 * Stand-in for Google Sign-In (play-services-auth; its sign-in needs Google Play services on the
 * device). The account is there once the Play Games stand-in has signed the player in; no sign-in
 * screen stands in, so no result intent carries an account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String PREFS = "google_sign_in";
    public static final String SIGNED_IN = "signed_in";

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        boolean signedIn = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(SIGNED_IN, false);
        return signedIn ? new GoogleSignInAccount() : null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
    }
}
