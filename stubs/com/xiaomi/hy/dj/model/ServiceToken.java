/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.hy.dj.model;

/** A pay-service token; the stand-in never holds one. */
public class ServiceToken {
}
