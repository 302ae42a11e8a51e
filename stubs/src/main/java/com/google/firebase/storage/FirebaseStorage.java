/*
 * Stand-in for com.google.firebase:firebase-storage (not served by the registry here), with the
 * members the SDK's test-mode log upload calls. Uploads are kept in this process, per bucket and
 * path, where a run can read them back with getBytes.
 */
package com.google.firebase.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> INSTANCES = new ConcurrentHashMap<>();

    final String bucketUrl;
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static FirebaseStorage getInstance(String url) {
        return INSTANCES.computeIfAbsent(url, FirebaseStorage::new);
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The bytes stored at path, or null when nothing was uploaded there. */
    public byte[] getBytes(String path) {
        // The real FirebaseStorage has no such member. This stub keeps uploads in memory.
        return objects.get(path);
    }

    /** The paths of everything uploaded to this bucket. */
    public java.util.Set<String> getPaths() {
        return objects.keySet();
    }
}
