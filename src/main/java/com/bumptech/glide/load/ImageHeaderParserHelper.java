/*
 * Asks each image header parser, in list order, for an image's orientation or type, and returns
 * the first answer that is not unknown. The public methods wrap a source (a file descriptor
 * rewinder, an input stream or a byte buffer) in a reader callback. getOrientationInternal and
 * getTypeInternal then loop over the parsers and call that callback for each one. Stream sources
 * are marked once and reset after every parser, so each parser reads from the same starting byte.
 * Descriptor sources open a new buffered stream for each parser and rewind the descriptor
 * afterwards.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserHelper {
    @RequiresApi(21)
    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
        // Each parser gets its own buffered stream over the descriptor, so no stream position
        // carries over between parsers.
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream stream = null;

                int orientation;
                try {
                    // rewindAndGet moves the descriptor back to the start before the parser reads,
                    // and the buffered stream borrows its arrays from pool.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    orientation = parser.getOrientation(stream, pool);
                } finally {
                    if (stream != null) {
                        try {
                            // A failure to close is ignored so that it cannot hide the parser's
                            // result or an exception thrown by the parser.
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }

                    // Rewinding inside finally leaves the descriptor at the start for the next
                    // parser or the caller, even when the parser throws.
                    rewinder.rewindAndGet();
                }

                return orientation;
            }
        });
    }

    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull final ArrayPool pool) throws IOException {
        // A null stream gives UNKNOWN_ORIENTATION without calling any parser.
        if (stream == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        } else {
            InputStream markable = stream;
            // The reset after each parser needs mark support, so a stream without it is wrapped in
            // a buffered stream that provides it.
            if (!stream.markSupported()) {
                markable = new RecyclableBufferedInputStream(stream, pool);
            }

            // 5242880 is 5 × 1024 × 1024 bytes. Under the InputStream contract, reset is only
            // guaranteed while no more than this many bytes have been read since the mark.
            markable.mark(5242880);
            final InputStream input = markable;
            return getOrientationInternal(parsers, new OrientationReader() {
                @Override
                public int getOrientation(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getOrientation(input, pool);
                    } finally {
                        // Resetting inside finally returns the stream to the mark, so the next
                        // parser starts at the same byte even if this one threw.
                        input.reset();
                    }
                }
            });
        }
    }

    /**
     * Returns the first result other than UNKNOWN_ORIENTATION. For example, with parsers [A, B],
     * if A gives unknown and B gives a known value, B's value is returned and no later parser
     * runs. An empty list gives unknown, and an exception from the callback ends the loop and
     * propagates to the caller.
     */
    public static int getOrientationInternal(@NonNull List<ImageHeaderParser> parsers, OrientationReader callback) throws IOException {
        int i = 0;

        for (int size = parsers.size(); i < size; ++i) {
            int orientation = callback.getOrientation(parsers.get(i));
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }

        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    @NonNull
    @RequiresApi(21)
    public static ImageType getType(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
        // Uses the same open, parse and rewind steps as the descriptor version of getOrientation,
        // except that parser.getType takes no pool.
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageType getType(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream stream = null;

                ImageType type;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    type = parser.getType(stream);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }

                    rewinder.rewindAndGet();
                }

                return type;
            }
        });
    }

    @NonNull
    public static ImageType getType(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull final ArrayPool pool) throws IOException {
        // A null stream gives ImageType.UNKNOWN without calling any parser.
        if (stream == null) {
            return ImageType.UNKNOWN;
        } else {
            InputStream markable = stream;
            if (!stream.markSupported()) {
                markable = new RecyclableBufferedInputStream(stream, pool);
            }

            // This is the same 5 MiB mark limit and mark-then-reset scheme as the stream version
            // of getOrientation.
            markable.mark(5242880);
            final InputStream input = markable;
            return getTypeInternal(parsers, new TypeReader() {
                @Override
                public ImageType getType(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getType(input);
                    } finally {
                        input.reset();
                    }
                }
            });
        }
    }

    @NonNull
    public static ImageType getType(@NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer) throws IOException {
        // A null buffer gives UNKNOWN; otherwise the same buffer object is handed to each parser
        // in turn.
        return buffer == null ? ImageType.UNKNOWN : getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageType getType(ImageHeaderParser parser) throws IOException {
                return parser.getType(buffer);
            }
        });
    }

    @NonNull
    public static ImageType getTypeInternal(@NonNull List<ImageHeaderParser> parsers, TypeReader callback) throws IOException {
        int i = 0;

        for (int size = parsers.size(); i < size; ++i) {
            ImageType type = callback.getType(parsers.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }

    /**
     * Callback that runs one parser against the caller's source for getTypeInternal.
     */
    public interface TypeReader {
        /**
         * An UNKNOWN result tells getTypeInternal to try the next parser.
         */
        ImageType getType(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Callback that runs one parser against the caller's source for getOrientationInternal.
     */
    public interface OrientationReader {
        /**
         * Returning UNKNOWN_ORIENTATION tells getOrientationInternal to try the next parser.
         */
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }
}
