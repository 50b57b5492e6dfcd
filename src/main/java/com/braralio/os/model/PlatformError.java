/*
 * Three per-platform error flags, all false until set.
 */
package com.braralio.os.model;

public class PlatformError {
    public boolean hasFbErr;
    public boolean hasInsErr;
    public boolean hasTtErr;
}
