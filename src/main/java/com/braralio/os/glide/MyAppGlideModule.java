package com.braralio.os.glide;

import android.content.Context;

import lib.common.ApiClient;

import f.b.a.d_2;
import f.b.a.n.u.d0.g_2;
import f.b.a.n.u.d0.i_2;
import f.b.a.p.a_2;

public class MyAppGlideModule extends a_2 {

    //  设置自定义缓存
    @Override
    public void b(Context context, d_2 builder) {
        // g_2 is used only when ApiClient.isStorageAvailable() is true at this call. Otherwise i_2
        // is used.
        builder.h = ApiClient.isStorageAvailable() ? new g_2(context) : new i_2(context);
    }
}
