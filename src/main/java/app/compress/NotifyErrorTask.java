package app.compress;

import app.ui.publish.listeners.PostCompressCallback;

/**
 * Hands the compression exception to a PostCompressCallback. Any other listener type fails on the cast.
 */
public final class NotifyErrorTask implements Runnable {

    public final CompressCallback listener;
    public final Exception error;

    public NotifyErrorTask(CompressCallback listener, Exception error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        ((PostCompressCallback) listener).onError(error);
    }
}
