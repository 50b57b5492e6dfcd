/*
 * Callback interface whose only method, onError, takes the failure cause as a Throwable.
 */
package app.compress;

/**
 * 图片压缩的回调
 */
public interface CompressCallback {
    void onError(Throwable error);
}
