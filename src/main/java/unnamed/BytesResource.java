/*
 * Glide resource holding a non-null byte array: get hands back that same array, getSize reports
 * its length, and recycle releases nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A resource wrapping an array of bytes.
 */
public class BytesResource implements Resource<byte[]> {
  public final byte[] bytes;

  public BytesResource(byte[] bytes) {
    // Null arrays are rejected here, so the other methods never see null.
    this.bytes = Preconditions.checkNotNull(bytes);
  }

  @NonNull
  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @NonNull
  @Override
  public byte[] get() {
    return bytes;
  }

  @Override
  public int getSize() {
    return bytes.length;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
