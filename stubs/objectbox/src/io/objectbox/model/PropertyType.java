/*
 * Stand-in for ObjectBox's PropertyType (aarch64 only, see io.objectbox.BoxStore): the type codes
 * the generated MyObjectBox names.
 */
package io.objectbox.model;

public final class PropertyType {

    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;

    private PropertyType() {
    }
}
