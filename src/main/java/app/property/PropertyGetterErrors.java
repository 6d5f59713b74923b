/*
 * Provides a shared message and a thrower for properties that lack a getter, plus two empty hooks
 * marked for use from public inline Kotlin code.
 */
package app.property;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

public final class PropertyGetterErrors {
    @NotNull
    public static final String PROPERTY_NO_GETTER_MESSAGE = "Property does not have a getter";

    @NotNull
    public static final Void missingGetter() {
        throw new UnsupportedOperationException(PROPERTY_NO_GETTER_MESSAGE);
    }

    @PublishedApi
    public static void noop() {
    }

    @PublishedApi
    public static void noopPublished() {
    }

}
