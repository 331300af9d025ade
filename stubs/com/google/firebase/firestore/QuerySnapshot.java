// Stand-in: one snapshot event of the in-memory Firestore replacement.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    /** Every document at this event. */
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    /** The changes since the listener's last event. */
    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}
