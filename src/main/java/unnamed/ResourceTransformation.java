package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ResourceTransformation<T> extends Transformation {
    /**
     * Returns a Resource of the same type for the given output width and height.
     */
    @NonNull Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
                                   int outWidth, int outHeight);
}
