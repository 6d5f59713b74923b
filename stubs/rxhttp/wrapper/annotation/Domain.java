/* Stand-in for the RxHttp library (rxhttp 3.x, not served here): only the members this app uses. */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static String field holding a named domain; a request picks it with
 * setDomainTo&lt;name&gt;IfAbsent().
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Domain {
    String name();
}
