package com.base.sdk.util2;

/**
 * Lister and controller for download progress
 *
 */
public interface ProgressCallback {
    /**
     * Is called when progress of downloading is updated
     *
     * @param current Loaded bytes
     * @param all     Total bytes for loading
     * @return true - if downloading should be continue; false - if downloading should be interrupted
     */
    boolean shouldContinue(int current, int all);
}
