/*
 * Declares an empty final class with no fields or methods.
 */
package com.mibelix.input.aiui.adapter;

public final class AdapterConstants {
}
