/*
 * Static access to Glide for a context; the returned manager is cast to GlideRequestManager, which
 * throws if Glide gives another type.
 */
package app.image.load;

import android.content.Context;

import app.image.GlideRequestManager;

import com.bumptech.glide.Glide;

/**
 * The generated entry to Glide (GlideApp): request managers come from the app's Glide module, so
 * they are GlideRequestManagers.
 */
public final class ImageRequestManager {
    private ImageRequestManager() {
    }

    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
