/*
 * Wraps a Uri so that requests for the same URI compare equal and hash alike, which lets it serve
 * as a map or set key.
 */
package imageloader;

import android.net.Uri;

import common.ApiExceptionMapper;

import java.util.Arrays;

public final class UriKey {
    public final Uri uri;

    public UriKey(Uri uri) {
        super();
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UriKey)) {
            return false;
        } else {
            Uri otherUri = ((UriKey)other).uri;
            return ApiExceptionMapper.equal(otherUri, this.uri);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, giving 31 plus the URI's hash, or 31 for a null URI without
        // throwing.
        return Arrays.hashCode(new Object[]{this.uri});
    }
}
