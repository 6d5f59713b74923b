/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.core.auth;

/** Access-key / secret-key credentials; only held, never sent anywhere. */
public class oO8u3007_2 implements O88_2 {
    private String accessKey;
    private String secretKey;

    /** Sets the access key. */
    public oO8u3007_2 OO888o〇(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    /** Sets the secret key. */
    public oO8u3007_2 〇o(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }
}
