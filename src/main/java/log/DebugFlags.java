/*
 * Holds one compile-time switch that Logger copies into every level flag.
 */
package log;

public class DebugFlags {

    /**
     * 是否将日志输出到控制台
     */
    public static final boolean ENABLED = true;

}
