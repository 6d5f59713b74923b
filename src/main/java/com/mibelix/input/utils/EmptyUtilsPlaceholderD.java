/*
 * Declares an empty final class with no fields or methods.
 */
package com.mibelix.input.utils;

public final class EmptyUtilsPlaceholderD {
}
