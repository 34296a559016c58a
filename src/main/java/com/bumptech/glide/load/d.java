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

/**
 * Shared helpers that ask each header parser in list order and return the first answer that is not
 * "unknown". Later parsers are not consulted once one succeeds.
 */
public final class d {
    @RequiresApi(21)
    public static int a(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
        // Each parser reads from a fresh stream over the rewound file descriptor, so no parser
        // sees bytes another one consumed.
        return c(parsers, new f() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream stream = null;

                int orientation;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    orientation = parser.getOrientation(stream, pool);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }

                    // Rewound in finally, after the stream is closed, so the next parser and any
                    // later reader start at the beginning even if this parser threw.
                    rewinder.rewindAndGet();
                }

                return orientation;
            }
        });
    }

    public static int b(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull final ArrayPool pool) throws IOException {
        // A null stream gets the same -1 as "no parser recognised it".
        if (stream == null) {
            return -1;
        } else {
            InputStream markable = stream;
            // Every parser must start from the first byte, which needs mark/reset. Streams without
            // it are wrapped in a pooled stream that supports it.
            if (!stream.markSupported()) {
                markable = new RecyclableBufferedInputStream(stream, pool);
            }

            // Read limit of 5 * 1024 * 1024 = 5242880 bytes. A parser that reads past this may
            // make the reset below fail.
            markable.mark(5242880);
            final InputStream input = markable;
            return c(parsers, new f() {
                @Override
                public int a(ImageHeaderParser parser) throws IOException {
                    try {
                        int orientation = parser.getOrientation(input, pool);
                        return orientation;
                    } finally {
                        // Reset runs before an exception propagates as well, so the stream is
                        // always back at the mark.
                        input.reset();
                    }
                }
            });
        }
    }

    /**
     * -1 means "unknown". An empty list returns -1, and an exception from any parser stops the
     * loop and propagates.
     */
    public static int c(@NonNull List<ImageHeaderParser> parsers, f callback) throws IOException {
        int i = 0;

        for (int size = parsers.size(); i < size; ++i) {
            int orientation = callback.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    @NonNull
    @RequiresApi(21)
    public static ImageType d(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
        return g(parsers, new g() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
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
    public static ImageType e(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull final ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageType.UNKNOWN;
        } else {
            InputStream markable = stream;
            if (!stream.markSupported()) {
                markable = new RecyclableBufferedInputStream(stream, pool);
            }

            markable.mark(5242880);
            final InputStream input = markable;
            return g(parsers, new g() {
                @Override
                public ImageType a(ImageHeaderParser parser) throws IOException {
                    try {
                        ImageType type = parser.getType(input);
                        return type;
                    } finally {
                        input.reset();
                    }
                }
            });
        }
    }

    @NonNull
    public static ImageType f(@NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer) throws IOException {
        // Unlike the stream variants, nothing restores the buffer position between parsers here.
        return buffer == null ? ImageType.UNKNOWN : g(parsers, new g() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(buffer);
            }
        });
    }

    @NonNull
    public static ImageType g(@NonNull List<ImageHeaderParser> parsers, g callback) throws IOException {
        int i = 0;

        for (int size = parsers.size(); i < size; ++i) {
            ImageType type = callback.a(parsers.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }

    /**
     * Callback that runs one parser against the caller's source for g.
     */
    public interface g {
        ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Callback that runs one parser against the caller's source for c.
     */
    public interface f {
        int a(ImageHeaderParser parser) throws IOException;
    }
}
