package com.braralio.os.glide;

import android.content.Context;

import lib.common.ApiClient;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    //  设置自定义缓存
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The external-preferred factory is used only when ApiClient.isStorageAvailable() is true
        // at this call. Otherwise the internal cache factory is used.
        builder.setDiskCache(ApiClient.isStorageAvailable() ? new ExternalPreferredCacheDiskCacheFactory(context) : new InternalCacheDiskCacheFactory(context));
    }
}
