package app.image;

import android.content.Context;
import android.net.Uri;

import f.b.a.c_2;
import f.b.a.h_2;
import f.b.a.i_2;
import f.b.a.o.m;
import f.b.a.r.e_2;

public class GlideRequestManager extends i_2 {
    public GlideRequestManager(c_2 glide, f.b.a.o.h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    @Override
    public h_2 l(Class resourceClass) {
        // Every builder made here is a GlideRequestBuilder, which is what keeps the casts in m, n,
        // p, q and r valid.
        return new GlideRequestBuilder(a, this, resourceClass, b_4);
    }

    @Override
    public h_2 m() {
        return (GlideRequestBuilder) super.m();
    }
    @Override
    public h_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public h_2 p(Uri uri) {
        // p, q and r all start from n() and then set the model on it.
        return (GlideRequestBuilder) this.n().E(uri);
    }
    @Override
    public h_2 q(Object model) {
        return (GlideRequestBuilder) this.n().F(model);
    }
    @Override
    public h_2 r(String path) {
        return (GlideRequestBuilder) this.n().G(path);
    }
    @Override
    public void u(e_2 requestOptions) {
        Object options;
        // GlideOptions are passed through unchanged. Any other e_2 is copied into a new
        // GlideOptions, so super.u only ever receives GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            options = requestOptions;
        } else {
            options = (new GlideOptions()).applyOptions(requestOptions);
        }

        super.u((e_2) options);
    }
}
