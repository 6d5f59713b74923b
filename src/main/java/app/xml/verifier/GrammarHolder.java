/*
 * Looks up a DatatypeResolver for a given namespace URI.
 */
package app.xml.verifier;

public interface GrammarHolder {
    DatatypeResolver getResolver(String namespaceURI);
}
