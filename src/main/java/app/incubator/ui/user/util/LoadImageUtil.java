package app.incubator.ui.user.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image url (or local uri) into a view, showing the placeholder while loading, on failure
 * and for a null url.
 */
public class LoadImageUtil {

    /**
     * Cropped to a circle, as head images are shown.
     */
    public static void downCPicFromNetWork(Context context, ImageView imageView,
                                           @DrawableRes int placeholder, String url) {
        load(context, imageView, url, RequestOptions.circleCropTransform(), placeholder);
    }

    public static void downPicFromNetWork(Context context, ImageView imageView,
                                          @DrawableRes int placeholder, String url) {
        load(context, imageView, url, new RequestOptions(), placeholder);
    }

    private static void load(Context context, ImageView imageView, String url,
                             RequestOptions options, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(options.placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }
}
