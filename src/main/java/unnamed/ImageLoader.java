/*
 * Loads a drawable resource, or a path or URL, into an ImageView through Glide, applying the
 * shared options to each request. loadRes and loadUrl simply call the two load overloads.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads for a drawable id or a path/URL.
 */
public class ImageLoader {
    /**
     * Public and mutable, so a change here applies to every later load.
     */
    public static RequestOptions options = new RequestOptions();

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRes(Context context, int resId, ImageView imageView) {
        load(context, resId, imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }
}
