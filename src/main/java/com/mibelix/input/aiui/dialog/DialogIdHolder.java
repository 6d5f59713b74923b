/*
 * Final class with an empty body; it declares no members.
 */
package com.mibelix.input.aiui.dialog;

public final class DialogIdHolder {
}
