package app.image;

import android.content.Context;
import android.net.Uri;

import f.b.a.c_2;
import f.b.a.f_2;
import f.b.a.h_2;
import f.b.a.i_2;
import f.b.a.n.m;
import f.b.a.n.n;
import f.b.a.n.u.k_2;
import f.b.a.n.w.c.l_2;
import f.b.a.r.a_2;
import f.b.a.r.d_2;

import java.util.ArrayList;

/**
 * Every chained call is cast back to GlideRequestBuilder, so a superclass returning another type
 * fails with ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {
    @Override
    public h_2 E(Uri uri) {
        // E, F and G all store their argument in G and set J. None calls super and all return
        // this, so the last one called wins.
        G = uri;
        J = true;
        return this;
    }
    @Override
    public h_2 F(Object model) {
        G = model;
        J = true;
        return this;
    }
    @Override
    public h_2 G(String path) {
        G = path;
        J = true;
        return this;
    }
    @Override
    public a_2 a(a_2 options) {
        // a goes through y_3 rather than super.a, so both methods share one merge path.
        return (GlideRequestBuilder) super.y_3(options);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public a_2 d_5() {
        // d_5 returns a clone, so callers get a copy and this builder stays unchanged.
        return this.clone();
    }

    @Override
    public a_2 e(Class resourceClass) {
        return (GlideRequestBuilder) super.e(resourceClass);
    }

    @Override
    public a_2 f(k_2 strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    @Override
    public a_2 g(l_2 strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public a_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public a_2 n(int width, int height) {
        return (GlideRequestBuilder) super.n(width, height);
    }

    @Override
    public a_2 o(int resourceId) {
        return (GlideRequestBuilder) super.o(resourceId);
    }

    @Override
    public a_2 p(f_2 priority) {
        return (GlideRequestBuilder) super.p(priority);
    }

    @Override
    public a_2 r(n option, Object value) {
        return (GlideRequestBuilder) super.r(option, value);
    }

    @Override
    public a_2 s(m key) {
        return (GlideRequestBuilder) super.s(key);
    }

    @Override
    public a_2 t(boolean skip) {
        return (GlideRequestBuilder) super.t(skip);
    }

    @Override
    public a_2 w(boolean flag) {
        return (GlideRequestBuilder) super.w(flag);
    }

    @Override
    public h_2 x(d_2 listener) {
        // A null listener is ignored. H is created on the first non-null listener, and adding the
        // same listener twice stores it twice.
        if (listener != null) {
            if (H == null) {
                H = new ArrayList();
            }

            H.add(listener);
        }

        return this;
    }

    @Override
    public a_2 y_3(a_2 options) {
        return (GlideRequestBuilder) super.y_3(options);
    }

    /**
     * GlideRequestManager.l is the only shown caller. It passes a, itself, the resource class and
     * b_4.
     */
    public GlideRequestBuilder(c_2 glide, i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
