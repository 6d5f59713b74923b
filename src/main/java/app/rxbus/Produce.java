package app.rxbus;

import com.hwangjr.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as an event producer.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Produce {
    /**
     * Sets the tags of the event producer method.
     *
     * @return the tags
     */
    Tag[] tags() default {};

    /**
     * Sets the thread which produce event.
     *
     * @return the thread type
     */
    EventThread thread() default EventThread.MAIN_THREAD;
}
