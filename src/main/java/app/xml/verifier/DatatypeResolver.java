package app.xml.verifier;

/**
 * Both lookups may throw DatatypeException; callers must catch or propagate it.
 */
public interface DatatypeResolver {
    /**
     * Resolves a datatype.
     */
    ValueVerifier getDatatype(String localName) throws DatatypeException;

    /**
     * Gets the datatype builder for the given namespace URI.
     */
    DatatypeBuilder getDatatypeLibrary(String namespaceURI) throws DatatypeException;
}
