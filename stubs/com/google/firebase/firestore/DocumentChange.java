// Stand-in: a change in a snapshot event of the in-memory Firestore replacement, which only adds.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type {
        ADDED
    }

    private final QueryDocumentSnapshot document;

    DocumentChange(QueryDocumentSnapshot document) {
        this.document = document;
    }

    public Type getType() {
        return Type.ADDED;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
