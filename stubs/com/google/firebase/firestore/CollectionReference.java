// Stand-in: a collection of the in-memory Firestore replacement. add() stores an object's bean
// properties as a new document; snapshot listeners hear of it on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final String path;
    private final List<DocumentSnapshot> documents = new ArrayList<>();
    private final List<Runnable> deliveries = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    CollectionReference(String path) {
        this.path = path;
    }

    /**
     * The task returned here is already complete, and listeners are only queued on the main
     * looper; the Firestore SDK completes it once the server acknowledges the write.
     */
    public synchronized Task<DocumentReference> add(Object data) {
        DocumentReference reference = new DocumentReference(path, UUID.randomUUID().toString());
        documents.add(new QueryDocumentSnapshot(reference, fieldsOf(data)));
        for (Runnable delivery : deliveries) {
            mainHandler.post(delivery);
        }
        TaskCompletionSource<DocumentReference> source = new TaskCompletionSource<>();
        source.setResult(reference);
        return source.getTask();
    }

    /**
     * The first event carries every document as an ADDED change, each later one the documents
     * added since that listener's last event.
     */
    public synchronized ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        final Runnable delivery = new Runnable() {
            private int delivered = -1;

            @Override
            public void run() {
                List<DocumentSnapshot> all;
                synchronized (CollectionReference.this) {
                    if (!deliveries.contains(this)) {
                        return;
                    }
                    all = new ArrayList<>(documents);
                }
                if (delivered == all.size()) {
                    return;
                }
                List<DocumentChange> changes = new ArrayList<>();
                for (int i = Math.max(delivered, 0); i < all.size(); i++) {
                    changes.add(new DocumentChange((QueryDocumentSnapshot) all.get(i)));
                }
                delivered = all.size();
                listener.onEvent(new QuerySnapshot(all, changes), null);
            }
        };
        deliveries.add(delivery);
        mainHandler.post(delivery);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (CollectionReference.this) {
                    deliveries.remove(delivery);
                }
            }
        };
    }

    /** The object's bean properties, read through its getters. */
    private static Map<String, Object> fieldsOf(Object data) {
        Map<String, Object> fields = new HashMap<>();
        // Only getters named get are read here, while the Firestore class mapper also reads public
        // fields and boolean getters named is.
        for (Method method : data.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterTypes().length == 0
                    && method.getDeclaringClass() != Object.class) {
                try {
                    fields.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), method.invoke(data));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Could not read " + name, e);
                }
            }
        }
        return fields;
    }
}
