/*
 * Stand-in for Play Games Services v2's achievements client (not served): an unlock is only logged.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {
    public void unlock(String id) {
        Log.i("PlayGames", "Achievement unlocked: " + id);
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
