/*
 * Carries a title, content, link and UpdateType for an update. Every field is nullable and public,
 * so callers can change them after construction.
 */
package app.config;

import org.jetbrains.annotations.Nullable;

public final class UpdateInfo {
    public static final Defaults DEFAULTS = new Defaults();

    @Nullable
    public String title;
    @Nullable
    public String content;
    @Nullable
    public String link;
    @Nullable
    public UpdateType type;

    public UpdateInfo(@Nullable String title, @Nullable String content, @Nullable String link,
            @Nullable UpdateType type) {
        this.title = title;
        this.content = content;
        this.link = link;
        this.type = type;
    }

    /**
     * Defaults declares no members, so DEFAULTS is only a shared empty instance.
     */
    public static final class Defaults {
    }
}
