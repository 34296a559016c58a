/*
 * Bitmap pool strategy that files bitmaps under a key made of exact width, height and
 * Bitmap.Config. Both put and get take a reusable key from keyPool, fill it in and hand it to
 * groupedMap, so a get only matches bitmaps whose three values all equal the request. removeLast
 * leaves the choice of which bitmap to evict to groupedMap. Keys go back to their pool through
 * offerToPool, so a lookup need not allocate a new key each time.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.util.Util;

/**
 * Uses a combination of the bitmap's width, height, and {@link
 * android.graphics.Bitmap.Config} to put and get bitmaps.
 */
public class AttributeStrategy implements PoolStrategy {
  public final KeyPool keyPool = new KeyPool();
  public final GroupedLinkedMap<SizeConfigKey, Bitmap> groupedMap = new GroupedLinkedMap<>();

  @VisibleForTesting
  public static class KeyPool extends ObjectPool<SizeConfigKey> {
    /**
     * Takes a recycled or fresh key from the pool and overwrites all three fields, so no value
     * from its previous use survives.
     */
    public SizeConfigKey getSizedKey(int width, int height, Bitmap.Config config) {
      SizeConfigKey result = get();
      result.set(width, height, config);
      return result;
    }

    @Override public SizeConfigKey create() {
      return new SizeConfigKey(this);
    }
  }

  @VisibleForTesting
  public static class SizeConfigKey implements Poolable {
    public final KeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public SizeConfigKey(KeyPool pool) {
      this.pool = pool;
    }

    @Override
    public void offerToPool() {
      // Returns this key to the same pool that created it, so getSizedKey can hand it out again.
      pool.put(this);
    }

    public void set(int width, int height, Bitmap.Config config) {
      this.width = width;
      this.height = height;
      this.config = config;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof SizeConfigKey) {
        SizeConfigKey other = (SizeConfigKey) o;
        // config is compared by reference, which is exact for enum constants and makes two null
        // configs equal.
        return width == other.width && height == other.height && config == other.config;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: width 100, height 50 and a null config give 31 * 100 + 50 = 3150; a non-null
      // config adds its own hash after another multiply by 31.
      int result = width;
      result = 31 * result + height;
      result = 31 * result + (config != null ? config.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return formatKey(width, height, config);
    }
  }

  public static String formatKey(int width, int height, Bitmap.Config config) {
    // Example: 100, 50 and ARGB_8888 format as [100x50], ARGB_8888.
    return "[" + width + "x" + height + "], " + config;
  }

  public static String getBitmapKey(Bitmap bitmap) {
    return formatKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  @Override
  public void put(Bitmap bitmap) {
    SizeConfigKey key =
        keyPool.getSizedKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    groupedMap.put(key, bitmap);
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    SizeConfigKey key = keyPool.getSizedKey(width, height, config);
    return groupedMap.get(key);
  }

  @Override
  public Bitmap removeLast() {
    return groupedMap.removeLast();
  }

  @Override
  public String logBitmap(Bitmap bitmap) {
    return getBitmapKey(bitmap);
  }

  @Override
  public String logBitmap(int width, int height, Bitmap.Config config) {
    return formatKey(width, height, config);
  }

  @Override
  public int getSizeInBytes(Bitmap bitmap) {
    return Util.getBitmapByteSize(bitmap);
  }

  @Override
  public String toString() {
    return "AttributeStrategy:\n  " + groupedMap;
  }
}
