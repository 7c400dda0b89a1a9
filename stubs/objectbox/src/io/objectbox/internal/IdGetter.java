/*
 * Stand-in for ObjectBox's IdGetter (aarch64 only, see io.objectbox.BoxStore).
 */
package io.objectbox.internal;

public interface IdGetter<T> {

    long getId(T object);
}
