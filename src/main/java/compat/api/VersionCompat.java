/*
 * Groups static wrappers around Android framework methods that exist only from a given API level,
 * with one nested holder class per level. Each holder carries @RequiresApi, so callers must check
 * the device SDK level before touching it. Each method carries @DoNotInline, so shrinkers keep the
 * newer call inside its holder instead of moving it into the caller. None of the classes can be
 * instantiated, so all access goes through the static methods.
 */
package compat.api;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * RestrictTo with LIBRARY scope marks these helpers for use only inside the library that contains
 * them.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class VersionCompat {

    private VersionCompat() {}

    @RequiresApi(15)
    public static class ResourcesApi15 {
        private ResourcesApi15() {}

        @DoNotInline
        public static void getValueForDensity(
                @NonNull Resources resources,
                int id,
                int density,
                @NonNull TypedValue outValue,
                boolean resolveRefs) {
            // Fills outValue in place; with resolveRefs true, a reference resource is followed to
            // its final value.
            resources.getValueForDensity(id, density, outValue, resolveRefs);
        }
    }

    @RequiresApi(18)
    public static class ObjectAnimatorApi18 {
        private ObjectAnimatorApi18() {}

        @DoNotInline
        public static void setAutoCancel(@NonNull ObjectAnimator objectAnimator, boolean cancel) {
            objectAnimator.setAutoCancel(cancel);
        }
    }

    @RequiresApi(21)
    public static class DrawableApi21 {
        private DrawableApi21() {}

        @DoNotInline
        public static @NonNull Drawable createFromXmlInner(
                @NonNull Resources r,
                @NonNull XmlPullParser parser,
                @NonNull AttributeSet attrs,
                @Nullable Resources.Theme theme)
                throws IOException, XmlPullParserException {
            return Drawable.createFromXmlInner(r, parser, attrs, theme);
        }

        @DoNotInline
        public static void inflate(
                @NonNull final Drawable drawable,
                @NonNull final Resources r,
                @NonNull final XmlPullParser parser,
                @NonNull final AttributeSet attrs,
                @Nullable final Resources.Theme theme)
                throws IOException, XmlPullParserException {
            drawable.inflate(r, parser, attrs, theme);
        }

        @DoNotInline
        public static int getChangingConfigurations(final @NonNull TypedArray typedArray) {
            // Returns the bitmask of configuration changes that can alter the values held in this
            // TypedArray.
            return typedArray.getChangingConfigurations();
        }
    }
}
