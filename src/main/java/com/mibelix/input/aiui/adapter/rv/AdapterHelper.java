/*
 * Declares an empty final class with no members or behavior.
 */
package com.mibelix.input.aiui.adapter.rv;

public final class AdapterHelper {
}
