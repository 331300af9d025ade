// Stand-in: the snapshot callback of the in-memory Firestore replacement.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
