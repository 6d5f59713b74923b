/*
 * Has a single method, so Java lambdas can implement it; each implementation decides how to read
 * the untyped params array.
 */
package factory;

/**
 * Builds an object of type T from the given parameters.
 */
public interface ObjectFactory<T> {
    T create(Object[] params);
}
