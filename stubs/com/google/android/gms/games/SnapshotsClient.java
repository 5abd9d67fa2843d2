/*
 * Stand-in for Play Games Services v2's saved games client (not served): each snapshot's bytes are
 * kept in a file of the app, so that a later open reads back what commitAndClose stored. One device
 * alone never makes a conflict.
 */
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class SnapshotsClient {
    private final File dir;

    SnapshotsClient(Context context) {
        dir = context.getFilesDir();
    }

    private File file(String name) {
        return new File(dir, "snapshot_" + name);
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        File file = file(name);
        try {
            if (!file.exists() && !createIfNotFound) {
                throw new FileNotFoundException("No snapshot named " + name);
            }
            byte[] bytes = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            return Tasks.forResult(new DataOrConflict<>(
                    new Snapshot(new SnapshotMetadata(name), new SnapshotContents(bytes))));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * metadataChange is ignored here, while the real client applies it to the saved game's
     * metadata.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        try {
            Files.write(file(snapshot.getMetadata().getUniqueName()).toPath(), snapshot.getSnapshotContents().readFully());
            return Tasks.forResult(snapshot.getMetadata());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * conflictId is unused and the given snapshot is returned as is, while the real client sends
     * the chosen snapshot to Play Games to settle that conflict.
     */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        return Tasks.forResult(new DataOrConflict<>(snapshot));
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    public abstract static class SnapshotConflict {
        public abstract String getConflictId();

        public abstract Snapshot getSnapshot();
    }
}
