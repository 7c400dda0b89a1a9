/*
 * Stand-in for ObjectBox's QueryBuilder (aarch64 only, see io.objectbox.BoxStore): collects equal
 * conditions, each reading the property's field by name from the stored objects.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class QueryBuilder<T> {

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();

    /**
     * This stub ignores storeHandle and entityName, unlike ObjectBox, which uses them to create
     * its native query builder.
     */
    public QueryBuilder(Box<T> box, long storeHandle, String entityName) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(entity -> {
            Object actual = read(entity, property);
            if (!(actual instanceof String)) {
                return false;
            }
            return order == StringOrder.CASE_SENSITIVE
                    ? actual.equals(value)
                    : ((String) actual).equalsIgnoreCase(value);
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(entity -> {
            Object actual = read(entity, property);
            return actual instanceof Number && ((Number) actual).longValue() == value;
        });
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }

    private static Object read(Object entity, Property<?> property) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(property.name);
                field.setAccessible(true);
                return field.get(entity);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + property.name + " in " + entity.getClass());
    }
}
