/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.core.region;

/** A service region, by id (e.g. "cn-north-4"); only held. */
public final class Region {
    private final String id;

    private Region(String id) {
        this.id = id;
    }

    public static Region of(String id) {
        return new Region(id);
    }
}
