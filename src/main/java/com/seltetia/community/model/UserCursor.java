/*
 * Writes User objects into the ObjectBox store and reads back their ids. put splits the thirteen
 * fields over two native collect calls on the same cursor handle. The first call, flagged
 * PUT_FLAG_FIRST, carries four strings. The second, flagged PUT_FLAG_COMPLETE, carries the
 * remaining fields and the entity id, and it returns the stored id.
 */
package com.seltetia.community.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor used by User_'s CursorFactory to create Cursor<User> instances.
 */
public final class UserCursor extends Cursor<User> {
  private final static User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

  /**
   * These property ids are copied from User_ at class load. For example, __ID_hashId is 13, not 1,
   * because it comes from the id argument of User_.hashId.
   */
  private final static int __ID_hashId = User_.hashId.id;
  private final static int __ID_name = User_.name.id;
  private final static int __ID_email = User_.email.id;
  private final static int __ID_avatar = User_.avatar.id;
  private final static int __ID_city = User_.city.id;
  private final static int __ID_signature = User_.signature.id;
  private final static int __ID_introduction = User_.introduction.id;
  private final static int __ID_gender = User_.gender.id;
  private final static int __ID_money = User_.money.id;
  private final static int __ID_life = User_.life.id;
  private final static int __ID_score = User_.score.id;
  private final static int __ID_level = User_.level.id;


  public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, User_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(User entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(User entity) {
    String hashId = entity.getHashId();
    // As in every string slot here, a null value gets property id 0, so the slot is skipped rather
    // than written.
    int __id2 = hashId != null ? __ID_hashId : 0;
    String name = entity.getName();
    int __id3 = name != null ? __ID_name : 0;
    String email = entity.getEmail();
    int __id4 = email != null ? __ID_email : 0;
    String avatar = entity.getAvatar();
    int __id5 = avatar != null ? __ID_avatar : 0;

    // This call opens the put and passes 0 in place of the entity id. The object id is sent only
    // with the completing call, so this call has to run first and the second has to follow on the
    // same cursor.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id2, hashId, __id3, name, __id4, email, __id5, avatar);

    String city = entity.getCity();
    int __id6 = city != null ? __ID_city : 0;
    String signature = entity.getSignature();
    int __id7 = signature != null ? __ID_signature : 0;
    String introduction = entity.getIntroduction();
    int __id8 = introduction != null ? __ID_introduction : 0;

    // The five int fields are always written with their own property ids, since primitives cannot
    // be null. The trailing pairs with id 0 are unused slots.
    long __assignedId = collect313311(cursor, entity.getId(),PUT_FLAG_COMPLETE,
        __id6, city, __id7, signature, __id8, introduction,0, null,
            __ID_gender, entity.getGender(), __ID_money, entity.getMoney(),
            __ID_life, entity.getLife(), __ID_score, entity.getScore(),
            __ID_level, entity.getLevel(),0, 0, 0, 0.0F, 0, 0.0);

    // Storing the returned id on the entity makes a later put of the same object update that
    // record.
    entity.setId(__assignedId);

    return __assignedId;
  }

  /**
   * @internal
   */
  static final class Factory implements CursorFactory<User> {
    @Override
    public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserCursor(tx, cursor, boxStore);
    }
  }
}
