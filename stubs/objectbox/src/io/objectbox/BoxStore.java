/*
 * Stand-in for ObjectBox on aarch64, where objectbox-linux has no native library: an in-memory store
 * with only the members this app calls.
 *
 * Each entity class gets a Box holding a map id -> object. Ids are given from 1 upward on put when
 * the object's id is 0 and written back into its id field; queries read fields by Property.name.
 * Objects are kept as they are (not copied), and nothing is written to disk.
 */
package io.objectbox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStore {

    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private boolean closed;

    BoxStore(List<EntityInfo<?>> entityInfos) {
        for (EntityInfo<?> info : entityInfos) {
            entities.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        checkOpen();
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public synchronized void close() {
        closed = true;
        boxes.clear();
    }

    synchronized void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }
}
