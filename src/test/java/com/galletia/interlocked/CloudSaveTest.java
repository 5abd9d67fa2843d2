/*
 * Checks cloud-save merging in GameServices against the file-backed SnapshotsClient. A save string
 * is colon-separated levels, and each level has five pipe-separated fields. Two syncs started back
 * to back must both finish and merge, and a MainActivity started later must load the merged
 * snapshot in the background. Each finished sync or load is counted through MainActivity's
 * onNewCloudData log line.
 */
package com.galletia.interlocked;

import static com.galletia.interlocked.TestSupport.count;
import static com.galletia.interlocked.TestSupport.logs;
import static com.galletia.interlocked.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {

    private static Set<String> levels(String syncData) {
        // Levels are compared as sets, since these tests do not fix the order of levels in the
        // merged string.
        return Set.of(syncData.split(":"));
    }

    /** Syncs both, the second while the first runs, and waits for both to end. */
    private static GameServices syncBoth(String first, String second) throws InterruptedException {
        GameServices services = Robolectric.buildActivity(MainActivity.class).setup().get().gameServices;
        // The second sync is issued while the first is still running, so GameServices must queue
        // it; each run ends with one onNewCloudData line.
        services.sync(first);
        services.sync(second);
        waitFor(() -> count("Interlocked", "onNewCloudData") == 2);
        assertEquals(2, count("Interlocked", "onNewCloudData"));
        return services;
    }

    @Test
    public void syncMergesIntoTheSnapshotThatALaterStartLoads() throws InterruptedException {
        // sword appears in both strings: taking the larger third field (3 over 1) and the smaller
        // fourth and fifth (3 over 10, 2 over 10) gives sword|1|3|3|2.
        GameServices services = syncBoth("zig_zag|1|3|4|4:sword|1|3|3|2", "sword|1|1|10|10:asd|1|2|4|4");
        Set<String> merged = Set.of("zig_zag|1|3|4|4", "sword|1|3|3|2", "asd|1|2|4|4");
        assertEquals(merged, levels(services.getSyncData()));

        GameServices later = Robolectric.buildActivity(MainActivity.class).setup().get().gameServices;
        // A new activity starts with empty data and loads the stored snapshot in the background;
        // the third onNewCloudData line marks that load.
        assertEquals("", later.getSyncData());
        waitFor(() -> count("Interlocked", "onNewCloudData") == 3);
        assertEquals(merged, levels(later.getSyncData()));
    }

    @Test
    public void mergeKeepsTheBestOfEachAndDropsLockedOrMalformedLevels() throws InterruptedException {
        // Worked example: a merges to a|1|3|5|9 (max of 3 and 1, min of 9 and 5, min of 9 and 20).
        // locked has 0 in its second field and short has only three fields, so both are dropped.
        GameServices services = syncBoth("a|1|3|9|9:locked|0|3|1|1:short|1|2", "a|1|1|5|20:b|1|1|1|1");
        assertEquals(Set.of("a|1|3|5|9", "b|1|1|1|1"), levels(services.getSyncData()));
    }

    @Test
    public void syncDataIsEmptyForAPlayerWithNoSnapshot() throws InterruptedException {
        GameServices services = Robolectric.buildActivity(MainActivity.class).setup().get().gameServices;
        assertEquals("", services.getSyncData());
        // With no snapshot file, the load ends with a null result and fires no onNewCloudData.
        waitFor(() -> logs("Interlocked").contains("Sync down done: null"));
        assertTrue(logs("Interlocked").contains("Sync down done: null"));
        assertEquals(0, count("Interlocked", "onNewCloudData"));
    }

    @Test
    public void aSyncThatCannotOpenTheSnapshotEndsAndTheQueuedSyncStillStarts() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A directory at the snapshot path makes Files.readAllBytes in SnapshotsClient throw, so
        // the first sync fails while the second waits in the queue.
        new File(activity.getFilesDir(), "snapshot_Interlocked").mkdirs(); // a snapshot that can't be read
        activity.gameServices.sync("a|1|1|1|1");
        activity.gameServices.sync("b|1|1|1|1");
        waitFor(() -> logs("Interlocked").contains("Start sync: b|1|1|1|1"));
        assertTrue(logs("Interlocked").contains("Start sync: b|1|1|1|1"));
    }
}
