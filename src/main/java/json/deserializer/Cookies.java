/*
 * Declares a final class with no members, holding no state or behavior.
 */
package json.deserializer;

public final class Cookies {}
