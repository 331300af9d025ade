// Stand-in: one stored document of the in-memory Firestore replacement.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Maps stored fields onto objects; unlike Firestore, toObject only calls one-argument setters,
 * skipping public fields and converting no value types.
 */
public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> fields;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> fields) {
        this.reference = reference;
        this.fields = fields;
    }

    /** Builds the object through its no-arg constructor and the setters of the stored fields. */
    public <T> T toObject(Class<T> valueType) {
        try {
            T object = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1) {
                    String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (fields.containsKey(field)) {
                        method.invoke(object, fields.get(field));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map document " + reference.getPath() + " to " + valueType.getName(), e);
        }
    }
}
