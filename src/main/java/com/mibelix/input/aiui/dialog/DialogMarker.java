/*
 * Empty final class with no members, so nothing in it runs.
 */
package com.mibelix.input.aiui.dialog;

public final class DialogMarker {
}
