/*
 * Hands every module callback to one MyAppGlideModule made in the constructor; the context passed
 * in is not used. The class sits in com.bumptech.glide because getRequestManagerFactory overrides
 * a package-private method, which only a class in the same package can do.
 */
package com.bumptech.glide;

import android.content.Context;

import com.braralio.os.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for MyAppGlideModule: Glide looks this class up by
 * name, applies the module's options and builds its request managers with the factory below.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no library modules are left out.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Returns a new factory on each call; the factory keeps no state.
        return new GeneratedRequestManagerFactory();
    }
}
