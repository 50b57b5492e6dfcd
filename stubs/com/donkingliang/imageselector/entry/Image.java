// Stand-in for the ImageSelector library's Image entry (com.github.donkingliang:ImageSelector, not served).
package com.donkingliang.imageselector.entry;

/**
 * One image of the device: its file path and when it was added.
 */
public class Image {
    public String path;
    public long time;

    public Image(String path, long time) {
        this.path = path;
        this.time = time;
    }

    @Override
    public String toString() {
        return path;
    }
}
