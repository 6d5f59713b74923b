/*
 * Holds one shared instance and a static base URL string shared across the process, empty until
 * some code assigns it.
 */
package app.config;

public final class Config {
    public static final Config INSTANCE = new Config();

    public static String baseUrl = "";
}
