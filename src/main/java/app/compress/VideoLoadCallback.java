package app.compress;

/**
 * 本地视频加载的回调
 */
public interface VideoLoadCallback {
}
