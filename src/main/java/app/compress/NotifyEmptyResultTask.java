/*
 * Reports an empty compression result as onError(null); the listener must be a
 * PostCompressCallback or the cast throws.
 */
package app.compress;

import app.ui.publish.listeners.PostCompressCallback;

public final class NotifyEmptyResultTask implements Runnable {

    public final CompressCallback listener;

    public NotifyEmptyResultTask(CompressCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((PostCompressCallback) listener).onError(null);
    }
}
