/*
 * Passes Glide's four arguments unchanged to GlideRequestManager's constructor. The factory keeps
 * no state, so one instance serves any number of build calls.
 */
package com.bumptech.glide;

import android.content.Context;

import app.image.GlideRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * What Glide's annotation processor generates: every request manager is the app's
 * GlideRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }
}
