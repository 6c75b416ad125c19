/*
 * Builds a Glide disk-cache key from an image url plus a signature key. updateDiskCacheKey feeds
 * both into the digest, and equals and hashCode compare the same two parts, so two keys match only
 * when both the url and the signature match.
 */
package com.ji.sell.helper;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Disk cache key made of the image url and a signature,
 * used to find the original image in Glide's disk cache.
 */
public class CacheKey implements Key {

    private final String url;

    private final Key signatureKey;

    public CacheKey(String url, Key signatureKey) {
        this.url = url;
        this.signatureKey = signatureKey;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) throws UnsupportedEncodingException {
        // The digest depends on this order, url bytes first and then the signature. Swapping the
        // two steps would give a different key for the same inputs.
        md.update(url.getBytes("UTF-8"));
        signatureKey.updateDiskCacheKey(md);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) o;
        return url.equals(cacheKey.url) && signatureKey.equals(cacheKey.signatureKey);
    }

    @Override
    public int hashCode() {
        int result = url.hashCode();
        result = 31 * result + signatureKey.hashCode();
        return result;
    }
}
