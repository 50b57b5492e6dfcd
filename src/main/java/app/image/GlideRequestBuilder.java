/*
 * Glide RequestBuilder subtype that re-declares model setters, option setters and addListener to
 * return GlideRequestBuilder, so fluent chains keep this type. GlideRequestManager.as is where
 * every instance is made, and its typed asBitmap, asDrawable and load methods rely on that. Each
 * override calls the RequestBuilder method and casts the result, which is this builder or a copy
 * of the same runtime class.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        // The three load methods all set the model, so the last one called wins.
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // The model can be any type Glide has a registered loader for. An unsupported model fails
        // when the load runs, not here.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> load(String path) {
        return (GlideRequestBuilder<TranscodeType>) super.load(path);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges the options into this builder's own options. Later option calls can override
        // them.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // clone returns a copy, so this builder stays unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        // Restricts decoding to the given resource class.
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // Chooses which of the original and transformed data Glide keeps on disk.
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        // Sets how images are scaled down during decoding.
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height in pixels to decode toward, instead of the target view's size.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // Drawable resource shown until the load finishes.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        // Affects how soon this request runs relative to others.
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Stores a typed option value that decoders and loaders can read.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        // The key becomes part of the cache key, so changing it stops earlier cached results from
        // matching.
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // true bypasses only the memory cache. The disk cache setting still applies.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // A null listener is ignored, and adding the same listener twice stores it twice.
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    /**
     * GlideRequestManager.as is the only caller. It passes the Glide, itself, the resource
     * class and the context.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // Passes all four arguments to RequestBuilder unchanged.
        super(glide, requestManager, transcodeClass, context);
    }
}
