/*
 * Describes the Category entity to ObjectBox: its names, entity id 2, its two properties, how to
 * read an object's id and which factory builds its cursor. MyObjectBox registers __INSTANCE with
 * the store builder. CategoryCursor reads name's property id and the id getter from here when it
 * loads.
 */
package com.seltetia.community.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Category_ implements EntityInfo<Category> {

    public final static String __DB_NAME = "Category";
    public final static int __ENTITY_ID = 2;
    public final static String __ENTITY_NAME = "Category";
    public final static Class<Category> __ENTITY_CLASS = Category.class;
    public final static CursorFactory<Category> __CURSOR_FACTORY =
            new CategoryCursor.Factory();
    /**
     * It is package-private so CategoryCursor can share this single getter instance.
     */
    static final CategoryIdGetter __ID_GETTER = new CategoryIdGetter();
    public final static Category_ __INSTANCE = new Category_();

    // Properties reference __INSTANCE, so they are initialized after it
    public static final Property<Category> id =
            new Property<Category>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the position in __ALL_PROPERTIES (1) and the third is the model
     * property id (2). That id must match buildEntityCategory, and it is the id CategoryCursor
     * passes when it writes name.
     */
    public static final Property<Category> name =
            new Property<Category>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * The array order follows each property's position argument: id at 0, name at 1.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Category>[] __ALL_PROPERTIES = new Property[]{
            id,
            name
    };

    public static final Property<Category> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Category> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Category>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Category> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Category> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Category> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity. CategoryCursor.getId uses it, and getIdGetter hands
     * it to the store.
     */
    static final class CategoryIdGetter implements IdGetter<Category> {
        @Override
        public long getId(Category object) {
            return object.getId();
        }
    }
}
