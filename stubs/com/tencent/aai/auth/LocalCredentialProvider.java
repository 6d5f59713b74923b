/* Stand-in for the Tencent AAI speech recognition SDK (not served here): no network, recognition reports it is unavailable. */
package com.tencent.aai.auth;

public class LocalCredentialProvider {
    /**
     * The key is dropped here, while the Tencent SDK keeps it to sign its requests.
     */
    public LocalCredentialProvider(String secretKey) {
    }
}
