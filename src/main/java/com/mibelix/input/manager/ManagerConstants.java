/*
 * Declares an empty final class in the manager package, with no members.
 */
package com.mibelix.input.manager;

public final class ManagerConstants {
}
