/*
 * Builds the schema bytes for both entities and returns a store builder that carries them together
 * with the Category_ and User_ metadata. getModel records the highest entity, index and relation
 * ids, adds each entity with its properties, and serializes the result. builder then registers
 * each EntityInfo so the store can find cursors and id getters per class. Entity and property ids
 * given here must agree with those in Category_ and User_.
 */
package com.seltetia.community.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
  /** Creates a BoxStore builder with the Category and User entities registered. */
  public static BoxStoreBuilder builder() {
    // The schema is built first and passed to the constructor; the entity() calls that follow add
    // the matching metadata.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(Category_.__INSTANCE);
      builder.entity(User_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The highest entity id is 2, which is Category, and this uid is the one paired with id 2 in
    // buildEntityCategory.
    modelBuilder.lastEntityId(2, 197255527496145258L);
    // Index id 1 with this uid is the only index in the model, the one on hashId in
    // buildEntityUser.
    modelBuilder.lastIndexId(1, 8083387858459793396L);
    // Both values are zero, since neither entity declares a relation.
    modelBuilder.lastRelationId(0, 0L);
      buildEntityCategory(modelBuilder);
    buildEntityUser(modelBuilder);
    return modelBuilder.build();

  }

  private static void buildEntityCategory(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Category");
    entityBuilder.id(2, 197255527496145258L).lastPropertyId(4, 3712345354862663790L);
    entityBuilder.flags(1);
    entityBuilder.property("id", PropertyType.Long).id(1, 8970010283283855835L).flags(129);
    entityBuilder.property("name", PropertyType.String).id(2, 3282962667181666902L);
    // Closes this entity so the next modelBuilder.entity call starts a fresh one; getModel builds
    // Category first and then User.
    entityBuilder.entityDone();
  }

    private static void buildEntityUser(ModelBuilder modelBuilder) {
      ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("User");
      // Entity id 1 matches User_.__ENTITY_ID, and the last property id 13 with its uid matches
      // the hashId property below.
      entityBuilder.id(1, 5593899110807580007L).lastPropertyId(13, 5827388336009708388L);
      entityBuilder.flags(1);

      entityBuilder.property("id", PropertyType.Long).id(1, 3946185286432921909L).flags(129);
      // hashId carries property id 13 even though it is listed second. User_.hashId uses the same
      // id 13, and this is the only property given an index id.
      entityBuilder.property("hashId", PropertyType.String)
              .id(13, 5827388336009708388L)
              .flags(2048)
              .indexId(1, 8083387858459793396L);
      entityBuilder.property("name", PropertyType.String).id(2, 4362448127066163796L);
      entityBuilder.property("email", PropertyType.String).id(3, 5321326701049561152L);
      entityBuilder.property("avatar", PropertyType.String).id(4, 2700074512592821672L);
      entityBuilder.property("gender", PropertyType.Int).id(5, 8179237369303965526L);
      entityBuilder.property("city", PropertyType.String).id(6, 1157329371752359405L);
      entityBuilder.property("signature", PropertyType.String).id(7, 4721239128418174406L);
      entityBuilder.property("introduction", PropertyType.String).id(8, 2507304468640210710L);
      entityBuilder.property("money", PropertyType.Int).id(9, 4100423257739723595L);
      entityBuilder.property("life", PropertyType.Int).id(10, 6137515993220156129L);
      entityBuilder.property("score", PropertyType.Int).id(11, 123992545296876794L);
      entityBuilder.property("level", PropertyType.Int).id(12, 7248501154858520754L);
      entityBuilder.entityDone();
  }
}
