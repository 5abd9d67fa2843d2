/*
 * Stand-in for Play Games Services v2's SnapshotMetadataChange (not served): the stand-in keeps no
 * description, which only the Play Games screens show.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static final class Builder {
        public Builder fromMetadata(SnapshotMetadata metadata) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
