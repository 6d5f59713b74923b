/*
 * Mutable settings bag for a proxy: three optional collaborators and five boolean switches, each
 * exposed through a plain getter and setter with no validation or cross-checks. Enabled, validate,
 * strict and retry start true and debug starts false, so a fresh instance is fully switched on
 * except for debugging; the collaborators start null until set.
 */
package app.proxy;

import app.handler.ProxyHandler;
import app.text.LabelSupplier;
import app.text.TextSupplier;

import org.jetbrains.annotations.Nullable;

public final class ProxyOptions {

    /**
     * Optional collaborators; callers must handle null, since neither the field initialisers nor
     * the setters supply a default.
     */
    @Nullable
    private LabelSupplier config;
    @Nullable
    private ProxyHandler handler;
    @Nullable
    private TextSupplier listener;
    /**
     * Defaults here define the behaviour of an untouched instance; changing one changes every
     * caller that never calls its setter.
     */
    private boolean enabled = true;
    private boolean debug;
    private boolean validate = true;
    private boolean strict = true;
    private boolean retry = true;

    public final void setRetry(boolean retry) {
        this.retry = retry;
    }

    public final boolean isRetry() {
        return retry;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final boolean isStrict() {
        return strict;
    }

    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Nullable
    public final LabelSupplier getConfig() {
        return config;
    }

    public final void setValidate(boolean validate) {
        this.validate = validate;
    }

    public final void setListener(@Nullable TextSupplier listener) {
        this.listener = listener;
    }

    public final boolean isValidate() {
        return validate;
    }

    @Nullable
    public final TextSupplier getListener() {
        return listener;
    }

    @Nullable
    public final ProxyHandler getHandler() {
        return handler;
    }

    public final void setStrict(boolean strict) {
        this.strict = strict;
    }

    public final void setConfig(@Nullable LabelSupplier config) {
        this.config = config;
    }

    public final void setHandler(@Nullable ProxyHandler handler) {
        this.handler = handler;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
