/*
 * Stand-in for ObjectBox's Query (aarch64 only, see io.objectbox.BoxStore): each find runs the
 * conditions over the box's current objects, in id order.
 */
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Query<T> {

    private final Box<T> box;
    private final List<Predicate<T>> conditions;

    Query(Box<T> box, List<Predicate<T>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T entity : box.getAll()) {
            if (matches(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    private boolean matches(T entity) {
        for (Predicate<T> condition : conditions) {
            if (!condition.test(entity)) {
                return false;
            }
        }
        return true;
    }
}
