/*
 * Glide resource wrapping one non-null object; it reports the object's runtime class and a fixed
 * size of 1, and does nothing on recycle.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple {@link Resource} implementation that wraps an object.
 *
 * @see BytesResource
 */
public class ObjectResource<T> implements Resource<T> {
  public final T value;

  public ObjectResource(@NonNull T value) {
    this.value = Preconditions.checkNotNull(value);
  }

  @NonNull
  @Override
  public final T get() {
    return value;
  }

  @NonNull
  @Override
  public Class<T> getResourceClass() {
    @SuppressWarnings("unchecked")
    Class<T> result = (Class<T>) value.getClass();
    return result;
  }

  @Override
  public final int getSize() {
    // Size is 1 whatever the object is, since nothing here measures it.
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
