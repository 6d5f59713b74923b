/*
 * Method-only marker annotation with an optional string value, kept in class files but not visible
 * at run time.
 */
package app.target;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法标记注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface MethodTarget {

    public String value() default "";
}
