/*
 * Glide Transformation variant declaring a transform that takes a context, a resource and target
 * output width and height, and returns a resource.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation<T> extends Transformation<T> {
    @NonNull Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
                                   int outWidth, int outHeight);
}
