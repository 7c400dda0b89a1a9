/*
 * Writes Category objects into the ObjectBox store and reads back their ids. Category_'s factory
 * creates one cursor per transaction and native cursor handle. put sends the name and the entity
 * id in a single collect call, then stores the returned id on the entity.
 */
package com.seltetia.community.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor used by Category_'s CursorFactory to create Cursor<Category> instances.
 */
public final class CategoryCursor extends Cursor<Category> {
  /**
   * This is Category_'s single id getter, shared here so getId reads ids the same way the entity
   * metadata does.
   */
  private final static Category_.CategoryIdGetter ID_GETTER = Category_.__ID_GETTER;

  private final static int __ID_name = Category_.name.id;


  public CategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Category_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Category entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(Category entity) {
    String name = entity.getName();
    // A property id of 0 tells the collect call to skip this slot, so a null name is not written.
    int __id1 = name != null ? __ID_name : 0;

    long __assignedId = collect313311(cursor, entity.getId(),
        PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, name, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L,
        0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the returned id back lets a later put of the same object target the same record.
    entity.setId(__assignedId);
    return __assignedId;
  }

  /**
   * @internal
   */
  static final class Factory implements CursorFactory<Category> {
    @Override
    public Cursor<Category> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new CategoryCursor(tx, cursor, boxStore);
    }
  }
}
