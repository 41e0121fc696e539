/*
 * Marker annotation for fields, with no members, kept at run time so reflection can find it.
 */
package app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(
    value = RetentionPolicy.RUNTIME
)
@Target(
    value = {ElementType.FIELD}
)
public @interface FieldAnnotation {
}
