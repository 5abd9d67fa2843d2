/*
 * Stand-in for Play Games Services v2's sign-in client (not served; the real one needs Google Play
 * services on the device). Sign-in always succeeds, and the player stays signed in on this device,
 * where the GoogleSignIn stand-in finds the account.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    private final SharedPreferences prefs;

    GamesSignInClient(Context context) {
        prefs = context.getSharedPreferences(GoogleSignIn.PREFS, Context.MODE_PRIVATE);
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(prefs.getBoolean(GoogleSignIn.SIGNED_IN, false)));
    }

    public Task<AuthenticationResult> signIn() {
        prefs.edit().putBoolean(GoogleSignIn.SIGNED_IN, true).apply();
        Log.i("PlayGames", "Player signed in");
        return Tasks.forResult(new AuthenticationResult(true));
    }
}
