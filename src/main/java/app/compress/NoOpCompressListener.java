/*
 * CompressListener that adds no behaviour of its own.
 */
package app.compress;

import lib.image.compress.CompressListener;

public final class NoOpCompressListener implements CompressListener {
}
