package unnamed;

import com.bumptech.glide.load.Key;

/**
 * Consumer that takes a value together with its Key in one call.
 */
public interface ValueConsumer {

  /**
   * Accepts a value together with its key.
   *
   * @param key The key of the value.
   * @param value The value.
   */
  void accept(Key key, Object value);
}
