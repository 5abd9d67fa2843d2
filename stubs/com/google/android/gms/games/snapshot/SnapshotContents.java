/*
 * Stand-in for Play Games Services v2's SnapshotContents (not served): the bytes of an open saved
 * game.
 */
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    private byte[] bytes;

    public SnapshotContents(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] readFully() throws IOException {
        return bytes;
    }

    public boolean writeBytes(byte[] content) {
        bytes = content;
        return true;
    }
}
