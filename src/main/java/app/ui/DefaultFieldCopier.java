package app.ui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies every instance field, declared anywhere in the target's class chain, from the source to
 * the target. Values are copied as they are (a shallow copy). Fields the source's class does not
 * have are left alone.
 */
public final class DefaultFieldCopier implements FieldCopier {

    @Override
    public void copy(final Object target, final Object source) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isInstance(source)) {
                continue;
            }
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot copy field " + field.getName(), e);
                }
            }
        }
    }
}
