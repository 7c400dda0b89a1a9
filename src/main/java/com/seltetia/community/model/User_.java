/*
 * Describes the User entity to ObjectBox: its names, entity id 1, thirteen properties, how to read
 * an object's id and which factory builds its cursor. MyObjectBox registers __INSTANCE with the
 * store builder. UserCursor copies the property ids and the id getter from here when it loads.
 * Each property's id must equal the id the same property has in buildEntityUser.
 */
package com.seltetia.community.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class User_ implements EntityInfo<User> {

    public final static String __DB_NAME = "User";
    public final static int __ENTITY_ID = 1;
    public final static String __ENTITY_NAME = "User";
    public final static Class<User> __ENTITY_CLASS = User.class;
    public final static CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();
    /**
     * It is package-private so UserCursor can share this single getter instance.
     */
    final static UserIdGetter __ID_GETTER = new UserIdGetter();
    public final static User_ __INSTANCE = new User_();

    // Properties reference __INSTANCE, so they are initialized after it
    public final static Property<User> id = new Property<User>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * hashId is at position 1 in __ALL_PROPERTIES but has model property id 13, the id
     * buildEntityUser gives it. From name onward, every property's position equals its id.
     */
    public final static Property<User> hashId = new Property<User>(__INSTANCE, 1, 13, String.class, "hashId");
    public final static Property<User> name = new Property<User>(__INSTANCE, 2, 2, String.class, "name");
    public final static Property<User> email = new Property<User>(__INSTANCE, 3, 3, String.class, "email");
    public final static Property<User> avatar = new Property<User>(__INSTANCE, 4, 4, String.class, "avatar");
    /**
     * gender, money, life, score and level are int values, which UserCursor writes with their ids
     * on every put.
     */
    public final static Property<User> gender = new Property<User>(__INSTANCE, 5, 5, int.class, "gender");
    public final static Property<User> city = new Property<User>(__INSTANCE, 6, 6, String.class, "city");
    public final static Property<User> signature =
            new Property<User>(__INSTANCE, 7, 7, String.class, "signature");
    public final static Property<User> introduction =
            new Property<User>(__INSTANCE, 8, 8, String.class, "introduction");
    public final static Property<User> money = new Property<User>(__INSTANCE, 9, 9, int.class, "money");
    public final static Property<User> life = new Property<User>(__INSTANCE, 10, 10, int.class, "life");
    public final static Property<User> score = new Property<User>(__INSTANCE, 11, 11, int.class, "score");
    public final static Property<User> level = new Property<User>(__INSTANCE, 12, 12, int.class, "level");

    /**
     * The array order follows the position argument, 0 through 12, so hashId sits second.
     */
    @SuppressWarnings("unchecked")
    public final static Property<User>[] __ALL_PROPERTIES =
            new Property[]{id, hashId, name, email, avatar, gender, city, signature, introduction, money, life, score, level};

    public final static Property<User> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity. UserCursor.getId uses it, and getIdGetter returns it
     * to the store.
     */
    static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }
}
