/*
 * Stand-in for ObjectBox's Box (aarch64 only, see BoxStore): objects of one entity class kept in a
 * map id -> object, in id order.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** Stores the object; an id of 0 gets the next free id, which is set into the object. */
    public synchronized long put(T entity) {
        store.checkOpen();
        long id = entityInfo.getIdGetter().getId(entity);
        if (id == 0) {
            id = lastId + 1;
            try {
                field(entity.getClass(), entityInfo.getIdProperty().name).setLong(entity, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        lastId = Math.max(lastId, id);
        objects.put(id, entity);
        return id;
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    /** The object stored under this id, or null. */
    public synchronized T get(long id) {
        store.checkOpen();
        return objects.get(id);
    }

    public synchronized void removeAll() {
        store.checkOpen();
        objects.clear();
    }

    public synchronized List<T> getAll() {
        store.checkOpen();
        return new ArrayList<>(objects.values());
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, 0, entityInfo.getDbName());
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + type);
    }
}
