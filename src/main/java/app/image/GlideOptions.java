/*
 * Glide RequestOptions subtype whose overrides return GlideOptions, so chained option calls keep
 * this type. GlideRequestManager.setRequestOptions turns any other RequestOptions into a
 * GlideOptions through applyOptions before it reaches Glide.
 */
package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override delegates to RequestOptions and casts the result to GlideOptions. The cast throws
 * ClassCastException if the superclass returns another type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Starts with default options. applyOptions then merges another instance into it.
     */
    public GlideOptions() {
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        // Merges the given options into this instance. Settings present in options override the
        // ones already here.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions autoClone() {
        // After autoClone, later modifying calls work on copies instead of on this instance.
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions clone() {
        // Returns an independent copy, so changing the copy leaves this instance as it is.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions lock() {
        // After lock, modifying calls throw IllegalStateException. clone() gives an unlocked copy.
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions override(int width, int height) {
        // Target size in pixels that the loaded image is decoded toward.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        // Drawable resource shown while the request is running.
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideOptions set(Option<Y> option, Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * Typed entry point that GlideRequestManager.setRequestOptions uses to copy a plain
     * RequestOptions into a new GlideOptions.
     */
    public GlideOptions applyOptions(BaseRequestOptions<?> options) {
        // Same result as apply(options), under a name that setRequestOptions calls on a fresh
        // instance.
        return (GlideOptions) super.apply(options);
    }
}
