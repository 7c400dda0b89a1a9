/*
 * Stand-in for ObjectBox's Property (aarch64 only, see BoxStore): the constructors the generated
 * Entity_ classes call; queries read the field named by name.
 */
package io.objectbox;

public class Property<ENTITY> {

    public final int id;
    public final String name;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this.id = id;
        this.name = name;
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name,
                    boolean isId, String dbName) {
        this(entity, ordinal, id, type, name);
    }
}
