/*
 * Empty final class in the adapter package, declaring no members at all.
 */
package com.mibelix.input.aiui.adapter;

public final class AdapterStub {
}
