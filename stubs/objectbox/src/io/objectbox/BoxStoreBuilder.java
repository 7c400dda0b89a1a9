/*
 * Stand-in for ObjectBox's BoxStoreBuilder (aarch64 only, see BoxStore): the model bytes and the
 * Android context are accepted and not used; build() makes a new in-memory store each time.
 */
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    private final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(entityInfoList);
    }
}
