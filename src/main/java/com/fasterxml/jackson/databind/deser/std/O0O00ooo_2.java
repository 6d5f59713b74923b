/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.databind.deser.std;

public final class O0O00ooo_2 {
}
