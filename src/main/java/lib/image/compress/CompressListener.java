/*
 * Called from Builder.get on its thread: onStart once, then onSuccess per image, or onError on
 * failure.
 */
package lib.image.compress;

import java.io.File;

/**
 * Events of an ImageCompressor run; each has an empty default, so a listener overrides only what
 * it needs.
 */
public interface CompressListener {
    default void onStart() {
    }

    default void onSuccess(File file) {
    }

    default void onError(Throwable e) {
    }
}
