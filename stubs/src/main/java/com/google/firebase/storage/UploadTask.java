/*
 * Stand-in for com.google.firebase:firebase-storage (not served by the registry here): an upload
 * that stores its bytes at once and then calls the listeners added to it, success or failure.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class UploadTask {
    private final TaskSnapshot snapshot;
    private final Exception failure;

    UploadTask(StorageReference reference, FirebaseStorage storage, String path, byte[] bytes) {
        Exception error = null;
        if (path.isEmpty()) {
            error = new IllegalArgumentException("an upload needs a path below the bucket's root");
        } else {
            storage.objects.put(path, bytes.clone());
        }
        this.failure = error;
        this.snapshot = error == null ? new TaskSnapshot(reference, bytes.length) : null;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        if (failure == null) {
            // Runs the listener at once on the caller's thread, whereas Firebase posts it to the
            // main thread.
            listener.onSuccess(snapshot);
        }
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }

    /** What a finished upload reports: where it went and how many bytes it stored. */
    public class TaskSnapshot {
        final StorageReference reference;
        final long bytesTransferred;

        TaskSnapshot(StorageReference reference, long bytesTransferred) {
            this.reference = reference;
            this.bytesTransferred = bytesTransferred;
        }
    }
}
