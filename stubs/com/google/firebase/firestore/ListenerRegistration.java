// Stand-in: the handle of a snapshot listener of the in-memory Firestore replacement.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** The listener hears of no event after this, not even one already on its way. */
    void remove();
}
