/*
 * Holds SDK configuration in static fields shared across the process. These are a volatile
 * timestamp that starts at -1, a fixed default settings object, a mutable `settings` reference
 * that starts as those defaults, a fixed node config and a single instance. `NodeConfig` is an
 * immutable pair of an enable flag and a timeout with value equality. Its mask constructor
 * replaces the chosen arguments with the defaults false and 200.
 */
package app.config2;

import app.settings.SdkSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdkConfig {
    /**
     * Volatile, so a write from one thread is seen by reads on others; -1 is its value until
     * something assigns it.
     */
    public static volatile long lastFetchTime = -1;
    public static final SdkSettings defaultSettings = new SdkSettings(false, null, null, null, 15);
    @NotNull
    public static SdkSettings settings = defaultSettings;
    public static final String configUrl = "https://lf-event-manager.oceanengine.com/obj/oceanus-project/android_sdk_conf.json";
    public static final NodeConfig nodeConfig = new NodeConfig(false, 200);
    public static final SdkConfig instance = new SdkConfig();


    public static final class NodeConfig {
        public final boolean enable;
        public final long timeout;

        public NodeConfig(boolean enable, long timeout) {
            this.enable = enable;
            this.timeout = timeout;
        }

        public NodeConfig() {
            // Mask 3 sets both bits, so the 0L passed here is discarded and the result is
            // enable=false, timeout=200.
            this(false, 0L, 3);
        }

        // Bit 1 of the mask selects the default enable flag, bit 2 the default timeout.
        public NodeConfig(boolean enable, long timeout, int mask) {
            // Example: `NodeConfig(true, 50, 2)` keeps enable=true but takes timeout=200; with
            // mask 0 both arguments are used.
            this((mask & 1) != 0 ? false : enable, (mask & 2) != 0 ? 200L : timeout);
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NodeConfig)) {
                return false;
            } else {
                NodeConfig that = (NodeConfig)other;
                return this.enable != that.enable ? false : this.timeout == that.timeout;
            }
        }

        @NotNull
        public String toString() {
            return "INodeConfig(enable=" + this.enable + ", timeout=" + this.timeout + ")";
        }

        public int hashCode() {
            boolean enabled = this.enable;
            int enableHash;
            if (enabled) {
                enableHash = 1;
            } else {
                enableHash = 0;
            }

            // Matches `equals` by hashing the same two fields. Example: enable=true and
            // timeout=200 give 1*31 + 200 = 231, because `Long.hashCode` of a small positive value
            // is the value itself.
            return enableHash * 31 + Long.valueOf(this.timeout).hashCode();
        }
    }
}
