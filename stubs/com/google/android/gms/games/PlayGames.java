/*
 * Stand-in for Play Games Services v2's PlayGames (not served): hands out the stand-in clients.
 */
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient(activity);
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient(activity);
    }
}
