package app.ui;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * This is an {@link ExclusionStrategy} that excludes fields annotated with {@link NotSerialized}
 * and MathWorks classes that are not data objects.
 */
public final class SerializationExclusionStrategy implements ExclusionStrategy {

    /**
     * Matches any class under com.mathworks.matlabserver.internalservices.file, subpackages included, whose name ends
     * in DO.
     */
    private static final Pattern FILE_SERVICE_DO_PATTERN = Pattern.compile("^com\\.mathworks\\.matlabserver\\.internalservices\\.file\\..*DO$");

    @Override
    public boolean shouldSkipField(final FieldAttributes field) {
        // A field is skipped only when it carries NotSerialized; other annotations have no effect.
        boolean notSerializedAnnotationPresent = false;
        for (final Annotation annotation : field.getAnnotations()) {
            if (annotation instanceof NotSerialized) {
                notSerializedAnnotationPresent = true;
                break;
            }
        }
        return notSerializedAnnotationPresent;
    }

    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        // For arrays the element type decides, so an array of a skipped class is skipped too.
        Class<?> cls = clazz.getComponentType();
        if (cls == null) {
            cls = clazz;
        }
        final String name = cls.getCanonicalName();
        boolean returnValue;

        // Interfaces and classes outside com.mathworks are never skipped.
        if (cls.isInterface() || !name.startsWith("com.mathworks")) {
            returnValue = false;
        } else {
            // Skip classes unless they are annotated as data objects.
            returnValue = true;
            // A com.mathworks class is kept only if it is marked DataObject or matches the file
            // service pattern.
            for (final Annotation a : cls.getAnnotations()) {
                if (a instanceof DataObject) {
                    returnValue = false;
                    break;
                }
            }
            // File service data objects are never skipped.
            if (returnValue && FILE_SERVICE_DO_PATTERN.matcher(name).matches()) {
                returnValue = false;
            }
        }
        return returnValue;
    }

}
