/*
 * Combines a source key and a signature into one Glide cache key, so a cached entry matches only
 * when both parts match. Its disk digest, equality and hash each draw on both keys.
 */
package com.mibelix.baseutils.glide;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 *
 * 功能描述 (由源 key 和签名组成的缓存 key)
 */
public class DataCacheKey implements Key {

    private final Key sourceKey;
    private final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    /**
     * Feeds the source key before the signature, and that order fixes the digest. Swapping them
     * would address different disk entries.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return sourceKey.hashCode() * 31 + signature.hashCode();
    }

    public Key getSourceKey() {
        return sourceKey;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + '}';
    }
}
