/*
 * Stand-in for Play Games Services v2's sign-in client (not served; the real one needs Google Play
 * services on the device). Sign-in always succeeds, and the player stays signed in on this device.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    private static final String SIGNED_IN = "signed_in";
    private final SharedPreferences prefs;

    GamesSignInClient(Context context) {
        prefs = context.getSharedPreferences("play_games_sign_in", Context.MODE_PRIVATE);
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(prefs.getBoolean(SIGNED_IN, false)));
    }

    public Task<AuthenticationResult> signIn() {
        prefs.edit().putBoolean(SIGNED_IN, true).apply();
        Log.i("PlayGames", "Player signed in");
        return Tasks.forResult(new AuthenticationResult(true));
    }
}
