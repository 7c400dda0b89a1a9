/*
 * Stand-in for ObjectBox's @Id (aarch64 only, see io.objectbox.BoxStore). The in-memory Box finds
 * the id field through the entity's id Property, not through this annotation.
 */
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Id {

    boolean assignable() default false;
}
