/*
 * Returns its argument cast to whatever type the caller expects.
 */
package com.taldenex.sdk.core;

public class O0O00ooo_2 {

    /**
     * Type erasure defers any failure to the caller's use site.
     */
    @SuppressWarnings("unchecked")
    public static <OutT> OutT Oo0(Object t) {
        return (OutT) t;
    }
}
