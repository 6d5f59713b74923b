/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.mibelix.input.aiui.dialog;

public final class DialogConstants {
}
