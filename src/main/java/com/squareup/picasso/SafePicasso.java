package com.squareup.picasso;

import android.app.Application;
import android.net.Uri;

import timber.log.Timber;

/**
 * Installs the app's Picasso singleton. It sits in Picasso's package to see whether a singleton
 * is already set: Picasso.setSingletonInstance throws when one is, while a second install here
 * keeps the first.
 */
public final class SafePicasso {

    private SafePicasso() {
    }

    public static void install(Application app) {
        synchronized (Picasso.class) {
            if (Picasso.singleton != null) {
                return;
            }
            Picasso.singleton = new Picasso.Builder(app)
                    .listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            Timber.w(exception, "Fail to load image %s", uri);
                        }
                    })
                    .build();
        }
    }
}
