/*
 * Accepts characters in chunks through write, reports validity through isValid, and may throw
 * DatatypeException from close.
 */
package app.xml.verifier;

public interface CharacterSink {
    void write(char[] chars, int start, int len);

    boolean isValid();

    void close() throws DatatypeException;
}
