/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.mibelix.input.aiui.dialog;

public final class DialogHelper2 {
}
