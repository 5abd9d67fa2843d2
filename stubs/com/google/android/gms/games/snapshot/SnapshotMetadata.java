/*
 * Stand-in for Play Games Services v2's SnapshotMetadata (not served): names a saved game.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String uniqueName;

    public SnapshotMetadata(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getUniqueName() {
        return uniqueName;
    }
}
