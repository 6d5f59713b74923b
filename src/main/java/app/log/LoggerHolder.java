/*
 * Keeps one replaceable Logger2 that starts as AndroidLogger; setInstance swaps it for all later
 * getInstance callers and stores null as given.
 */
package app.log;

public final class LoggerHolder {

    public static Logger2 getInstance() {
        return instance;
    }


    private static Logger2 instance = new AndroidLogger(); // Default implementation


    public static void setInstance(Logger2 instance) {
        LoggerHolder.instance = instance;
    }
}
