/*
 * Stand-in for com.google.firebase:firebase-storage (not served by the registry here): a path in a
 * FirebaseStorage bucket.
 */
package com.google.firebase.storage;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putBytes(byte[] bytes) {
        // This stores the bytes at once, whereas Firebase uploads asynchronously.
        return new UploadTask(this, storage, path, bytes);
    }
}
