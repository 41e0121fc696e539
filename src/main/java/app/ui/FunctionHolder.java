package app.ui;

/**
 * An object that wraps a Kotlin function, such as an observer made from a lambda; two such
 * wrappers are equal when their functions are.
 */
public interface FunctionHolder {
    kotlin.Function<?> getFunction();
}
