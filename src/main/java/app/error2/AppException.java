/*
 * Checked exception type that adds nothing beyond a fixed serialization version id.
 */
package app.error2;

public class AppException extends Exception {
    private static final long serialVersionUID = 7234796519009099506L;

}
