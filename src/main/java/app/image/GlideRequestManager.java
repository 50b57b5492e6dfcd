package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder made here is a GlideRequestBuilder, which is what keeps the casts in
        // asBitmap, asDrawable and load valid.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        // The load methods all start from asDrawable() and then set the model on it.
        return (GlideRequestBuilder<Drawable>) this.asDrawable().load(uri);
    }
    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) this.asDrawable().load(model);
    }
    @Override
    public GlideRequestBuilder<Drawable> load(String path) {
        return (GlideRequestBuilder<Drawable>) this.asDrawable().load(path);
    }
    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        Object options;
        // GlideOptions are passed through unchanged. Any other RequestOptions is copied into a
        // new GlideOptions, so super.setRequestOptions only ever receives GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            options = requestOptions;
        } else {
            options = (new GlideOptions()).applyOptions(requestOptions);
        }

        super.setRequestOptions((RequestOptions) options);
    }
}
