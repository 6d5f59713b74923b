package app.rxbus;

import com.hwangjr.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as an event subscriber.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {



    /**
     * Sets the tags of the event handling method.
     *
     * @return the tags
     */
    Tag[] tags()  default {};

    /**
     * Sets the thread which subscribe handle event.
     *
     * @return the thread type
     */
    EventThread thread() default  EventThread.MAIN_THREAD;
}
