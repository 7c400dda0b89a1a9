/*
 * Upgrades stored data one schema version at a time. Each version block raises oldVersion, so a
 * database opened at version 1 runs the version 1 block and then the version 2 block in the same
 * call.
 */
package com.seltetia.community.database;

import b.d.b.g;

import io.realm.ac;
import io.realm.ag;
import io.realm.j;
import io.realm.l;

public final class DBMigration implements ac {
    public void migrate(j realm, long oldVersion, long newVersion) {
        // Nothing is changed when no realm is passed.
        if (realm == null) {
            return;
        }
        if (oldVersion == 1) {
            ag userSchema = realm.k().a("User");
            if (userSchema != null) {
                userSchema.a("email", true);
            }
            oldVersion = 1 + oldVersion;
        }
        // Also reached from version 1, because the block above raised oldVersion to 2.
        if (oldVersion == 2) {
            ag schema = realm.k().a("Sentence");
            // Each chained step is skipped when the call before it gives null.
            if (schema != null) {
                schema = schema.a("cover", String.class, new l[0]);
                if (schema != null) {
                    schema.a("commentCount", Integer.TYPE, new l[0]);
                }
            }
            schema = realm.k().a("ArticleComment");
            if (schema != null) {
                schema.a("articleID", Long.TYPE, new l[0]);
            }
            ag sentenceCommentSchema = realm.k().a("SentenceComment", "id", Long.TYPE).a("content", String.class, new l[]{l.REQUIRED}).a("sentenceID", Long.TYPE, new l[0]).a("createdAt", String.class, new l[]{l.REQUIRED});
            ag authorSchema = realm.k().a("User");
            if (authorSchema == null) {
                g.a();
            }
            sentenceCommentSchema.a("author", authorSchema);
            oldVersion++;
        }
    }
}
