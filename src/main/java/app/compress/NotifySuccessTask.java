package app.compress;

import app.ui.publish.listeners.PostCompressCallback;

import java.util.List;

public final class NotifySuccessTask implements Runnable {

    public final CompressCallback listener;
    public final List files;

    public NotifySuccessTask(CompressCallback listener, List files) {
        this.listener = listener;
        this.files = files;
    }

    @Override
    public void run() {
        // Throws ClassCastException unless the listener is a PostCompressCallback. Results go straight
        // to its activity.
        PostCompressCallback publishListener = (PostCompressCallback) listener;
        publishListener.activity.uploadImages(files);
    }
}
