/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.mibelix.input.utils;

public final class EmptyMarkerOne {
}
