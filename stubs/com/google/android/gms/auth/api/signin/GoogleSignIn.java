/*
 * Stand-in for Google Sign-In (play-services-auth; its sign-in needs Google Play services on the
 * device). No sign-in screen stands in, so no result intent carries an account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
    }
}
