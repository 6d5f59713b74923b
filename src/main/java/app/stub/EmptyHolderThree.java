/*
 * An empty final class with no fields or methods; only its implicit constructor exists.
 */
package app.stub;

public final class EmptyHolderThree {
}
