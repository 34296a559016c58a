package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import unnamed.DecodeOptions;
import unnamed.Resource;

/**
 * Decoder contract: a reports whether the source is handled, and b may return null.
 */
public interface f<T, Z> {
    boolean a(@NonNull T source, @NonNull DecodeOptions options) throws IOException;

    @Nullable
    Resource<Z> b(@NonNull T source, int width, int height, @NonNull DecodeOptions options) throws IOException;
}
