/*
 * Receives name and content pairs through bind and produces a ValueVerifier from newTypeBuilder.
 */
package app.xml.verifier;

public interface DatatypeBuilder {
    void bind(String localName, String content, LocatorContext locatorContext) throws DatatypeException;

    ValueVerifier newTypeBuilder() throws DatatypeException;
}
