/*
 * Declares an empty final class with no members or behavior.
 */
package com.mibelix.input.aiui.dialog;

public final class DialogHelper {
}
