/*
 * Only onSuccess must be written; since onFailure does nothing by default, a callback that
 * overrides neither failure method drops errors silently.
 */
package app.net;

/**
 * Result of one HttpRequest, delivered on the main thread. The type argument names the model the
 * reply's data is parsed into. A failure reaches onError, which hands on to onFailure: a callback
 * overrides whichever of the two it listens on.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    default void onError(int code, String message) {
        onFailure(code, message);
    }

    default void onFailure(int code, String message) {
    }
}
