/*
 * Fixed set of seven HTTP request methods, in declaration order.
 */
package app.http2;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH,
    OPTIONS
}
