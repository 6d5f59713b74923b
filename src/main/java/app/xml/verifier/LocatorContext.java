/*
 * Context for value checks that resolves namespace prefixes, supplies a base URI and identifies
 * unparsed entities.
 */
package app.xml.verifier;

public interface LocatorContext {
    boolean isNamespaceDeclared(String prefix);

    String resolveUri(String prefix);

    String getBaseUri();

    boolean isUnparsedEntity(String entityName);
}
