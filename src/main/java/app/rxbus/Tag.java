package app.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tag of an event, used in the tags of {@link Subscribe} and {@link Produce}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Tag {

    // Used by default when a tag gives no value, so untagged subscribers and producers share this
    // single tag.
    String DEFAULT_TAG = "rxbus_default_tag";

    /**
     * Sets the tag of the event handling method.
     * The default value of tag is "rxbus_default_tag".
     *
     * @return the tag type
     */
    String value() default DEFAULT_TAG;
}
