package app.image;

import f.b.a.f_2;
import f.b.a.n.m;
import f.b.a.n.n;
import f.b.a.n.u.k_2;
import f.b.a.n.w.c.l_2;
import f.b.a.r.a_2;
import f.b.a.r.e_2;

/**
 * Each override delegates to e_2 and casts the result to GlideOptions. The cast throws
 * ClassCastException if the superclass returns another type.
 */
public final class GlideOptions extends e_2 implements Cloneable {
    public GlideOptions() {
    }

    @Override
    public a_2 a(a_2 options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.d_5 declares no checked exception, so CloneNotSupportedException is never thrown
        // here despite the signature.
        return (GlideOptions) super.d_5();
    }

    @Override
    public a_2 d_5() {
        return (GlideOptions) super.d_5();
    }

    @Override
    public a_2 e(Class resourceClass) {
        return (GlideOptions) super.e(resourceClass);
    }

    @Override
    public a_2 f(k_2 strategy) {
        return (GlideOptions) super.f(strategy);
    }

    @Override
    public a_2 g(l_2 strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    public a_2 i() {
        // Unlike the other overrides, i sets t itself and returns this without calling super.
        t = true;
        return this;
    }

    @Override
    public a_2 j() {
        return (GlideOptions) super.j();
    }

    @Override
    public a_2 k() {
        return (GlideOptions) super.k();
    }

    @Override
    public a_2 l() {
        return (GlideOptions) super.l();
    }

    @Override
    public a_2 n(int width, int height) {
        return (GlideOptions) super.n(width, height);
    }

    @Override
    public a_2 o(int resourceId) {
        return (GlideOptions) super.o(resourceId);
    }

    @Override
    public a_2 p(f_2 priority) {
        return (GlideOptions) super.p(priority);
    }

    @Override
    public a_2 r(n option, Object value) {
        return (GlideOptions) super.r(option, value);
    }

    @Override
    public a_2 s(m key) {
        return (GlideOptions) super.s(key);
    }

    @Override
    public a_2 t(boolean skip) {
        return (GlideOptions) super.t(skip);
    }

    @Override
    public a_2 w(boolean flag) {
        return (GlideOptions) super.w(flag);
    }

    /**
     * Typed entry point that GlideRequestManager.u uses to copy a plain e_2 into a new
     * GlideOptions.
     */
    public GlideOptions applyOptions(a_2<?> options) {
        return (GlideOptions) super.a(options);
    }
}
