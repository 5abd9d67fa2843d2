/*
 * Implements GameServices on Android with Play Games sign-in, achievements and cloud saves, plus
 * IronSource ads. onReattach binds a new Activity, rebuilds the sign-in client, reads the saved
 * sign-in-cancelled flag and starts ad setup, and the signed-in state it produces gates
 * achievements and sync. Level progress travels as colon-separated levels with pipe-separated
 * fields. sync merges that string into one named snapshot on a background thread, while
 * getSyncData serves a cached copy or starts a download and reports back through the listener's
 * onNewCloudData. Rewarded video results reach the listener through onVideoAdFinish, where success
 * means a reward callback arrived before the ad closed.
 */
package com.galletia.interlocked;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.galletia.interlocked.googleplay.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class GoogleServices implements GameServices {

    // Tags for Android logging
    private static final String TAG = "Interlocked";

    // Request codes for the UIs that we show with startActivityForResult
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code for the achievements screen; onActivityResult has no branch for it, so that
     * screen's result is ignored.
     */
    private static final int RC_UNUSED = 9002;

    /**
     * Rebuilt by RecreateSignInClient on every onReattach; isSignedIn treats a null client as
     * signed out.
     */
    private GamesSignInClient signInClient;
    /**
     * Replaced on every onReattach; each Play Games and IronSource call uses whichever Activity is
     * current at the time.
     */
    private Activity _activity;

    private SharedPreferences _prefs;    // persistent prefs in internal storage
    /**
     * Cleared in onReattach and after a sign-in result; while it is true, trySignIn does not start
     * another sign-in.
     */
    private boolean _resolvingConnectionFailure;
    /**
     * Derived from the saved "sign_in_cancelled" preference, and read by the authentication
     * check's listener to decide whether to start a sign-in.
     */
    private boolean _shouldDoAutoSignIn;
    private boolean _signOutAfterReconnect;
    /**
     * Written only by the sign-in and isAuthenticated listeners, so it stays false until one of
     * those tasks completes.
     */
    private boolean _isAuthenticated;

    // The name of the snapshot we use.
    private static final String SNAPSHOT_NAME = "Interlocked";

    private static final String UNITY_ADS_ID = "YOUR_UNITY_ADS_GAME_ID";
    /**
     * Set to the reward name when IronSource grants a reward; onRewardedAdFinish reads it as the
     * success flag and then clears it.
     */
    private String _rewardID = null;

    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String ADMOB_REWARDED_ID = "YOUR_ADMOB_REWARDED_ID";
    private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";

    private static final String INMOBI_ACCOUNT_ID = "YOUR_INMOBI_ACCOUNT_ID";

    private static final String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";

    private static final String IRONSOURCE_APP_KEY = "YOUR_IRONSOURCE_APP_KEY";

    /**
     * True from the start of an upload until its onPostExecute runs; while it is set, sync only
     * stores its argument.
     */
    private boolean _isSyncing;
    /**
     * Holds only the newest string passed to sync while it could not start, since each queued call
     * overwrites the previous one.
     */
    private String _pendingSyncData;
    /**
     * Result of the last successful upload or download; getSyncData returns it without any network
     * access, and a failed download leaves it null so the next call retries.
     */
    private String _cachedSyncData;

    /**
     * Merges two progress strings level by level, keeping the higher stars and the lower moves and
     * time, and adding levels found in only one input. For example, merging
     * "zig_zag|1|3|4|4:sword|1|3|3|2" with "asd|1|2|4|4:sword|1|1|10|10" gives sword 3 stars, 3
     * moves and time 2 (max 3 and 1, min 3 and 10, min 2 and 10), plus zig_zag and asd unchanged.
     * Level order in the result follows HashMap iteration, not input order.
     */
    private String mergeSyncData(String syncData1, String syncData2) {
        Map<String, LevelProgress> levelProgressMap1 = parseProgressString(syncData1);
        Map<String, LevelProgress> levelProgressMap2 = parseProgressString(syncData2);

        for (Map.Entry<String, LevelProgress> level : levelProgressMap2.entrySet()) {
            String levelName = level.getKey();
            LevelProgress levelProgress = level.getValue();
            if (levelProgressMap1.containsKey(levelName)) {
                // Entries from the first string are updated in place, so the map ends up holding
                // the merged values.
                LevelProgress levelProgressExisting = levelProgressMap1.get(levelName);
                levelProgressExisting.stars = Math.max(levelProgressExisting.stars, levelProgress.stars);
                levelProgressExisting.moves = Math.min(levelProgressExisting.moves, levelProgress.moves);
                levelProgressExisting.time = Math.min(levelProgressExisting.time, levelProgress.time);
                levelProgressMap1.put(levelName, levelProgressExisting);
            } else {
                levelProgressMap1.put(levelName, levelProgress);
            }
        }

        // Recreate sync data.
        StringBuilder stringBuilder = new StringBuilder();
        boolean firstLevel = true;
        for (Map.Entry<String, LevelProgress> level : levelProgressMap1.entrySet()) {
            String levelName = level.getKey();
            LevelProgress levelProgress = level.getValue();

            // Validate
            if (levelName.contains("|")) continue;
            if (levelName.contains(":")) continue;
            if (levelName.length() == 0) continue;
            if (levelProgress.stars < 0 || levelProgress.moves < 0 || levelProgress.time < 0) continue;

            if (!firstLevel) {
                stringBuilder.append(':');
            } else {
                firstLevel = false;
            }

            // Each written level is marked unlocked (1), since parsing has already dropped every
            // level whose flag was 0.
            stringBuilder.append(levelName).append('|').append('1') // Level is unlocked
                    .append('|').append(levelProgress.stars).
                    append('|').append(levelProgress.moves).
                    append('|').append(levelProgress.time);
        }

        return stringBuilder.toString();
    }

    /**
     * Best results for one level; mergeSyncData combines two of these field by field.
     */
    private class LevelProgress {
        int stars;

        int moves;
        int time;
    }

    /**
     * Splits on ':' into levels and on '|' into fields, and keeps only entries that have exactly
     * five fields and a nonzero unlocked flag. An empty string yields one empty level with one
     * field, so the map comes back empty. A repeated level name keeps its last entry. parseInt
     * throws NumberFormatException on a non-numeric field, and no code here catches it.
     */
    private Map<String, LevelProgress> parseProgressString(String progressString) {
        Map<String, LevelProgress> levelProgressMap = new HashMap<>();
        String[] levels = progressString.split(":");
        for (String level : levels) {
            // String.split takes a regular expression, and a bare '|' would mean alternation, so
            // the pipe is escaped.
            String[] progressParams = level.split("\\|");
            // { levelName, unlockedInt, starsInt, movesInt, timeInt }
            if (progressParams.length != 5) continue;
            if (Integer.parseInt(progressParams[1]) == 0) continue;

            String levelName = progressParams[0];
            LevelProgress levelProgress = new LevelProgress();
            levelProgress.stars = Integer.parseInt(progressParams[2]);
            levelProgress.moves = Integer.parseInt(progressParams[3]);
            levelProgress.time = Integer.parseInt(progressParams[4]);
            levelProgressMap.put(levelName, levelProgress);
        }

        return levelProgressMap;
    }

    private GameServicesListener _listener;

    /**
     * Resets the sync state; onReattach then does the per-Activity setup, and the ad path it picks
     * reads _adMediator, which is already set because field initializers run before the
     * constructor body.
     */
    public GoogleServices(Activity activity, GameServicesListener listener) {
        _listener = listener;
        _isSyncing = false;
        _pendingSyncData = null;
        _cachedSyncData = null;

        String test1 = "zig_zag|1|3|4|4:sword|1|3|3|2";
        String test2 = "asd|1|2|4|4:sword|1|1|10|10";
        String res = mergeSyncData(test1, test2);
        Log.d(TAG, res);

        onReattach(activity);
    }

    @Override
    public void onResume() {
        // Forwards the Activity lifecycle to IronSource, which needs the current Activity.
        IronSource.onResume(_activity);
    }

    @Override
    public void onPause() {
        IronSource.onPause(_activity);
    }

    /**
     * Rebinds every Activity-bound part: a new sign-in client with its authentication check, the
     * preferences, and a fresh IronSource setup through initAds.
     */
    @Override
    public void onReattach(Activity activity) {
        _activity = activity;

        // The authentication check started here reads _shouldDoAutoSignIn only when its task
        // completes, and the flag is assigned just below.
        RecreateSignInClient();
        _shouldDoAutoSignIn = false;

        _prefs = activity.getSharedPreferences("play_perfs", Context.MODE_PRIVATE);
        if (_prefs != null) {
            // we want auto sign in behavior on startup, unless the player
            // explicitly cancelled the sign-in the last time that we showed
            // the dialog.
            _shouldDoAutoSignIn = !_prefs.getBoolean("sign_in_cancelled", false);
        }

        _signOutAfterReconnect = false;

        _resolvingConnectionFailure = false;

        initAds();
    }

    /**
     * Sign-in runs asynchronously; a failed task counts as not authenticated, and the
     * short-circuit keeps getResult from being called on a failed task.
     */
    private void signIn() {
        signInClient.signIn().addOnCompleteListener(task ->
                _isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated());
    }

    private void RecreateSignInClient() {
        // The SDK is initialized before a client is requested from it.
        PlayGamesSdk.initialize(_activity);
        signInClient = PlayGames.getGamesSignInClient(_activity);

        // Sign in when the player is not already authenticated, unless the player cancelled it.
        signInClient.isAuthenticated().addOnCompleteListener(task -> {
            _isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
            if (!_isAuthenticated && _shouldDoAutoSignIn) {
                signIn();
            }
        });
    }

    @Override
    public boolean isSKUPurchased(int index) {
        // Every SKU counts as purchased.
        return true;
    }

    @Override
    public boolean purchaseSKU(int index) {
        return true;
    }

    /**
     * IronSource listeners are registered before init and before the first interstitial load, so
     * load failures reach the listener that reloads. The first load is handed to DelayedRun with
     * the value 4000 instead of running here, and later loads come from the interstitial listener.
     */
    private void initAds() {
        if (_adMediator == AdMediatorType.IronSource) {
            setIronSourceListeners();
            IronSource.init(_activity, IRONSOURCE_APP_KEY, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
            IntegrationHelper.validateIntegration(_activity);
            DelayedRun.run(_activity, 4000, new Runnable() {
                @Override
                public void run() {
                    IronSource.loadInterstitial();
                }
            });
        } else if (_adMediator == AdMediatorType.AdMob) {
            // AdMob is not wired up.
        }
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        // The cancelled flag is stored as response != RESULT_OK, so a successful sign-in clears it
        // and auto sign-in comes back on the next onReattach.
        if (request == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            _resolvingConnectionFailure = false;
            GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful();
            if (_prefs != null) {
                // also, save the fact that the sign-in dialog has been cancelled,
                // so that we don't pop up the dialog again every time the app is
                // launched.
                final SharedPreferences.Editor ed = _prefs.edit();
                ed.putBoolean("sign_in_cancelled", response != Activity.RESULT_OK);
                ed.apply();
            }
        }

        // Did the user request a re-login? (reconnect required result code)
        if (response == 10001) {
            // signIn updates _isAuthenticated only when its task completes.
            _signOutAfterReconnect = true;
            signIn();
        }
    }

    /**
     * Unlocks only when numSteps is exactly 100; smaller step counts are not sent to Play Games at
     * all. achievementID is used as an ordinal of GameServices.Achievement, and the string
     * resource mapped to that constant is passed to unlock as the achievement id. An id outside
     * the enum makes the values() lookup throw, and a constant with no map entry makes unboxing
     * the null lookup throw.
     */
    @Override
    public void reportAchievement(int achievementID, int numSteps) {
        if (!isSignedIn())
            return;

        if (numSteps != 100) return; // only unlock once the value reaches 100

        Map<GameServices.Achievement, Integer> achievedToString = new HashMap<>();
        achievedToString.put(GameServices.Achievement.ACHIEVE_BEGINNERS_LUCK, R.string.achievement_beginners_luck);
        achievedToString.put(GameServices.Achievement.ACHIEVE_WOODLOCK, R.string.achievement_woodlock);
        achievedToString.put(GameServices.Achievement.ACHIEVE_PAPER_WRAP, R.string.achievement_paper_wrap);
        achievedToString.put(GameServices.Achievement.ACHIEVE_HEAVY_METAL, R.string.achievement_heavy_metal);
        achievedToString.put(GameServices.Achievement.ACHIEVE_PARTY_ANIMAL, R.string.achievement_party_animal);
        achievedToString.put(GameServices.Achievement.ACHIEVE_MISSION_IMPOSSIBLE, R.string.achievement_mission_impossible);
        achievedToString.put(GameServices.Achievement.ACHIEVE_STAR_STREAK, R.string.achievement_star_streak);
        achievedToString.put(GameServices.Achievement.ACHIEVE_SUPERSTAR, R.string.achievement_superstar);
        achievedToString.put(GameServices.Achievement.ACHIEVE_PERFECTIONIST, R.string.achievement_perfectionist);
        achievedToString.put(GameServices.Achievement.ACHIEVE_ACE, R.string.achievement_ace);
        achievedToString.put(GameServices.Achievement.ACHIEVE_TIME_STREAK, R.string.achievement_time_streak);
        achievedToString.put(GameServices.Achievement.ACHIEVE_QUICK_FINGERS, R.string.achievement_quick_fingers);
        achievedToString.put(GameServices.Achievement.ACHIEVE_COMPULSIVE_RESETTER, R.string.achievement_compulsive_resetter);
        achievedToString.put(GameServices.Achievement.ACHIEVE_PUZZLED, R.string.achievement_puzzled);
        achievedToString.put(GameServices.Achievement.ACHIEVE_MEANING_OF_LIFE, R.string.achievement_meaning_of_life);
        achievedToString.put(GameServices.Achievement.ACHIEVE_TOMORROWS_WORK, R.string.achievement_tomorrows_work);
        achievedToString.put(GameServices.Achievement.ACHIEVE_CURIOUS, R.string.achievement_curious);
        achievedToString.put(GameServices.Achievement.ACHIEVE_INSPIRATION, R.string.achievement_inspiration);

        GameServices.Achievement achievement = GameServices.Achievement.values()[achievementID];

        String toReport = _activity.getString(achievedToString.get(achievement));

        AchievementsClient achievementsClient = PlayGames.getAchievementsClient(_activity);
        achievementsClient.unlock(toReport);
    }

    @Override
    public void showAchievements() {
        // The Intent is started only if fetching it succeeds; a failed fetch shows nothing.
        PlayGames.getAchievementsClient(_activity).getAchievementsIntent()
                .addOnSuccessListener(intent -> _activity.startActivityForResult(intent, RC_UNUSED));
    }

    /**
     * Uploads run on the thread pool. Each one opens the snapshot, creating it if it is missing,
     * merges the cloud string with syncData, writes the result back and waits for the commit. Any
     * failure returns null, so nothing is cached and the listener is not told. When an upload
     * finishes, the newest queued string, if any, is sent next. A string queued while signed out
     * waits until a running upload finishes or the next call replaces it.
     */
    @Override
    public void sync(String syncData) {
        if (_isSyncing || !isSignedIn()) {
            // If we're already syncing or not signed in, just save the latest update.
            Log.d(TAG, "Queueing sync: " + syncData);
            _pendingSyncData = syncData;
            return;
        }
        Log.d(TAG, "Start sync: " + syncData);
        _isSyncing = true;
        // Any earlier queued string is dropped here; only syncData is uploaded in this pass.
        _pendingSyncData = null;

        AsyncTask<Void, Void, String> syncDataAsyncTask =
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        Snapshot snapshot = null;
                        try {
                            snapshot = openSnapshotAndResolveConflicts(true);
                        } catch (ExecutionException e) {
                            return null;
                        } catch (InterruptedException e) {
                            return null;
                        }
                        if (snapshot == null) return null;

                        // The cloud string is passed first, so its entries are updated in place
                        // and levels found only in syncData are added.
                        String newSyncData = syncData;
                        try {
                            byte[] data = snapshot.getSnapshotContents().readFully();
                            String currentSyncData = new String(data, "UTF-8");
                            newSyncData = mergeSyncData(currentSyncData, newSyncData);
                        } catch (IOException e) {
                            Log.d(TAG, "Failed to read snapshot data when syncing up.");
                            return null;
                        }

                        snapshot.getSnapshotContents().writeBytes(newSyncData.getBytes());

                        // Copies the existing metadata and sets only the description.
                        SnapshotMetadataChange metadataChange =
                                new SnapshotMetadataChange.Builder()
                                        .fromMetadata(snapshot.getMetadata())
                                        .setDescription(SNAPSHOT_NAME)
                                        .build();

                        Task<SnapshotMetadata> commitTask =
                                PlayGames.getSnapshotsClient(_activity)
                                        .commitAndClose(snapshot, metadataChange);
                        try {
                            // Tasks.await throws ExecutionException when the commit fails, and in
                            // that case the merged string is neither cached nor reported.
                            Tasks.await(commitTask);
                        } catch (ExecutionException e) {
                            return null;
                        } catch (InterruptedException e) {
                            return null;
                        }

                        return newSyncData;
                    }

                    @Override
                    protected void onPostExecute(String newSyncData) {
                        // The flag is cleared before replaying pending data; otherwise the sync
                        // call below would see a running upload and only queue the data again.
                        _isSyncing = false;

                        if (newSyncData != null) {
                            Log.d(TAG, "Sync done: " + newSyncData);
                            _cachedSyncData = newSyncData;
                            _listener.onNewCloudData();
                        }

                        if (_pendingSyncData != null) {
                            Log.d(TAG, "Pending sync data: " + _pendingSyncData);
                            sync(_pendingSyncData);
                        }
                    }
                };

        syncDataAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the cached string when there is one. Otherwise it returns "" at once and starts a
     * download on AsyncTask's default serial executor. The downloaded text is then cached and
     * announced through onNewCloudData, so callers read it with a later call. Each call made while
     * the cache is still empty starts another download. The snapshot is opened without creating
     * it.
     */
    @Override
    public String getSyncData() {
        if (_cachedSyncData != null) {
            return _cachedSyncData;
        }

        // Bail if we are not signed in
        if (!isSignedIn()) return "";

        AsyncTask<Void, Void, String> syncDataAsyncTask =
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        Snapshot snapshot = null;
                        try {
                            snapshot = openSnapshotAndResolveConflicts(false);
                        } catch (ExecutionException e) {
                            return null;
                        } catch (InterruptedException e) {
                            return null;
                        }
                        if (snapshot == null) return null;

                        String syncData = null;
                        try {
                            byte[] data = snapshot.getSnapshotContents().readFully();
                            syncData = new String(data, "UTF-8");
                        } catch (IOException e) {
                            Log.d(TAG, "Failed to read snapshot data");
                        }
                        return syncData;
                    }

                    @Override
                    protected void onPostExecute(String newSyncData) {
                        Log.d(TAG, "Sync down done: " + newSyncData);
                        // The result is cached even when it is null, which leaves the cache empty
                        // so a later call downloads again.
                        _cachedSyncData = newSyncData;

                        if (newSyncData != null) {
                            _listener.onNewCloudData();
                        }
                    }
                };
        syncDataAsyncTask.execute();
        return "";
    }

    /**
     * Returns only the current state. A sign-in started here completes later, so this still
     * returns false, and it also turns auto sign-in back on.
     */
    private boolean trySignIn() {
        if (isSignedIn()) {
            return true;
        }

        _shouldDoAutoSignIn = true;

        if (signInClient != null && !_resolvingConnectionFailure) {
            signIn();
        }
        return false;
    }

    private boolean isSignedIn() {
        // Checks if the player is signed in to Play Games.
        return (signInClient != null && _isAuthenticated);
    }

    /**
     * Blocks the calling thread on Tasks.await, which throws IllegalStateException on the main
     * thread, so it belongs on a background thread such as doInBackground.
     */
    private Snapshot openSnapshotAndResolveConflicts(boolean createIfNotFound) throws ExecutionException, InterruptedException {
        Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask = PlayGames.getSnapshotsClient(_activity).open(SNAPSHOT_NAME, createIfNotFound);
        Tasks.await(openTask);
        return processOpenSnapshotResult(openTask, 1);
    }

    /**
     * On a conflict, it resolves using the conflict's getSnapshot version and processes the
     * outcome again. The first call passes 1 and each retry adds 1, so calls 1 through 5 may each
     * resolve a conflict, and a sixth conflict (retryCount 6 > 5) gives up with null. A failed or
     * null task also yields null.
     */
    private Snapshot processOpenSnapshotResult(Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask, int retryCount) throws ExecutionException, InterruptedException {
        if (openTask == null) {
            Log.d(TAG, "Failed to open snapshot, returned null");
            return null;
        }
        if (!openTask.isSuccessful()) {
            Log.d(TAG, "Failed to open shapshot, status: " + openTask.toString());
            return null;
        }
        SnapshotsClient.DataOrConflict<Snapshot> result = openTask.getResult();
        if (result.isConflict()) {
            if (retryCount > 5) {
                Log.d(TAG, "Too many snapshot conflicts");
                return null;
            }
            SnapshotsClient.SnapshotConflict snapshotConflict = result.getConflict();
            Task<SnapshotsClient.DataOrConflict<Snapshot>> conflictTask = PlayGames.getSnapshotsClient(_activity).resolveConflict(snapshotConflict.getConflictId(), snapshotConflict.getSnapshot());
            Tasks.await(conflictTask);
            return processOpenSnapshotResult(conflictTask, retryCount + 1);
        }
        return result.getData();
    }

    /**
     * Runs the Runnable on the UI thread, and does nothing when no Activity is bound.
     */
    private void post(Runnable runnable) {
        if (_activity == null) return;
        _activity.runOnUiThread(runnable);
    }

    @Override
    public void showVideoAd() {
        // When no rewarded video is available, nothing is shown and no onVideoAdFinish callback is
        // sent.
        if (_adMediator == AdMediatorType.IronSource) {
            if (IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo();
            }
        } else if (_adMediator == AdMediatorType.AdMob) {
            // AdMob is not wired up.
        }
    }

    @Override
    public void showInterstitialAd() {
        if (_adMediator == AdMediatorType.IronSource) {
            // When no interstitial is ready, nothing is shown; reloading is left to the
            // interstitial listener.
            if (IronSource.isInterstitialReady()) IronSource.showInterstitial();
        } else if (_adMediator == AdMediatorType.AdMob) {
            // AdMob is not wired up.
        }
    }

    /**
     * Builds an IronSource banner, logs load failures, starts loading and returns the view before
     * it has loaded. Under AdMob it returns null.
     */
    @Override
    public View createAd() {
        if (_adMediator == AdMediatorType.IronSource) {
            Log.d(TAG, "Creating IronSource Banner...");
            IronSourceBannerLayout ironSourceBanner = IronSource.createBanner(_activity, ISBannerSize.BANNER);
            ironSourceBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                @Override
                public void onAdLoaded(AdInfo adInfo) {

                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {
                    Log.d(TAG, "Failed IronSource Banner: " + ironSourceError.getErrorMessage());
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onAdScreenPresented(AdInfo adInfo) {

                }

                @Override
                public void onAdScreenDismissed(AdInfo adInfo) {

                }

                @Override
                public void onAdLeftApplication(AdInfo adInfo) {

                }
            });
            IronSource.loadBanner(ironSourceBanner);
            return ironSourceBanner;
        } else if (_adMediator == AdMediatorType.AdMob) {
            // AdMob is not wired up.
        }
        return null;
    }

    /**
     * Reports on the UI thread. Success is true only if onRewardedVideoAdRewarded stored a reward
     * name before the ad closed or failed. Clearing _rewardID means a later ad cannot reuse an
     * earlier reward.
     */
    private void onRewardedAdFinish() {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                boolean success = _rewardID != null;
                String resultString = success ? "RewardedVideo - Shown" : "RewardedVideo - Skipped";
                _rewardID = null;
                _listener.onVideoAdFinish(success, resultString);
            }
        });
    }

    private void setIronSourceListeners() {
        setIronSourceInterstitialListener();
        setIronSourceRewardedListener();
    }

    /**
     * Starts a new load after a load failure, a close or a show failure. A failed load starts
     * another load straight away, so an interstitial is kept loading between shows.
     */
    private void setIronSourceInterstitialListener() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
    }

    private void setIronSourceRewardedListener() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d(TAG, "[IronSourceRewarded] onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(TAG, "[IronSourceRewarded] onRewardedVideoAdClosed");
                onRewardedAdFinish();
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d(TAG, "[IronSourceRewarded] onRewardedVideoAvailabilityChanged");
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.d(TAG, "[IronSourceRewarded] onRewardedVideoAdStarted");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.d(TAG, "[IronSourceRewarded] onRewardedVideoAdEnded");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d(TAG, "[IronSourceRewarded] onRewardedVideoAdRewarded");
                // Must arrive before the close callback for the result to count as success,
                // because onRewardedAdFinish reads this value when the ad closes.
                _rewardID = placement.getRewardName();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                Log.d(TAG, "[IronSourceRewarded] onRewardedVideoAdShowFailed");
                // A failed show reports failure even if a reward name is still stored.
                _rewardID = null;
                onRewardedAdFinish();
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.d(TAG, "[IronSourceRewarded] onRewardedVideoAdClicked");
            }
        });
    }

    private void requestNewInterstitial() {
    }


    public void onRewardedVideoAdLoaded() {
        Log.d(TAG, "[RewardedVid] Loaded");
    }

    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "[RewardedVid] Opened");
    }

    public void onRewardedVideoStarted() {
        Log.d(TAG, "[RewardedVid] Started");
    }

    /**
     * Uses the same completion path as the IronSource close callback, so success depends on
     * whatever _rewardID holds at that moment.
     */
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "[RewardedVid] Closed");
        onRewardedAdFinish();
    }

    public void onRewardedVideoAdLeftApplication() {
        Log.d(TAG, "[RewardedVid] Left App");
    }

    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d(TAG, String.format("[RewardedVid] Failed to load( %d )", errorCode));
    }

    /**
     * Selects the ad path in initAds, showVideoAd, showInterstitialAd and createAd; only the
     * IronSource branches do any work.
     */
    AdMediatorType _adMediator = AdMediatorType.IronSource;
}
