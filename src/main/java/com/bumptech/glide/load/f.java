package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decoder contract: a reports whether the source is handled, and b may return null.
 */
public interface f<T, Z> {
    boolean a(@NonNull T source, @NonNull Options options) throws IOException;

    @Nullable
    Resource<Z> b(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
