/*
 * Datatype contract that parses, validates, compares and hashes string values within a
 * LocatorContext. It also reports whether the datatype is finite and returns a variety code. The
 * KIND constants number four kinds from 0 to 3.
 */
package app.xml.verifier;

public interface ValueVerifier {
    Object parseValue(String str, LocatorContext locatorContext);

    boolean isValidValue(String str, LocatorContext locatorContext);

    CharacterSink createSink(LocatorContext locatorContext);

    void checkValue(String str, LocatorContext locatorContext) throws DatatypeException;

    boolean equalValues(Object value1, Object value2);

    int hashValue(Object value);

    boolean isFinite();

    int getVariety();

    int KIND_ATOM = 0;
    int KIND_STRING = 1;
    int KIND_UNION = 2;
    int KIND_LIST = 3;
}
