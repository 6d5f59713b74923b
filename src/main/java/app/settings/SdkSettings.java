/*
 * Immutable holder for SDK settings: an enable flag, three nullable strings and an interval, all
 * set once by the constructor and read through public final fields.
 */
package app.settings;

import org.jetbrains.annotations.Nullable;

/**
 * The SDK settings SdkConfig holds: an enable flag, three optional values and an interval.
 */
public final class SdkSettings {
    public final boolean enable;
    @Nullable
    public final String first;
    @Nullable
    public final String second;
    @Nullable
    public final String third;
    public final int interval;

    public SdkSettings(boolean enable, @Nullable String first, @Nullable String second, @Nullable String third, int interval) {
        this.enable = enable;
        this.first = first;
        this.second = second;
        this.third = third;
        this.interval = interval;
    }
}
