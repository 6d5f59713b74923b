/*
 * Checked exception that carries an integer error code along with an optional message.
 * Constructors that are given no code use UNKNOWN_CODE, which is -1.
 */
package app.xml.verifier;

public class DatatypeException extends Exception {
    public static final int UNKNOWN_CODE = -1;
    private final int errorCode;

    public DatatypeException() {
        // The message is null here, so getMessage returns null.
        this(UNKNOWN_CODE, null);
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public DatatypeException(int errorCode2, String message) {
        super(message);
        this.errorCode = errorCode2;
    }

    public DatatypeException(String message) {
        this(UNKNOWN_CODE, message);
    }
}
