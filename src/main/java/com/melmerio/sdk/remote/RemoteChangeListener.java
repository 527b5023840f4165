package com.melmerio.sdk.remote;

/**
 * Interface for listener that will receive update signal about user remotely opting out.
 */
public interface RemoteChangeListener {
    /**
     * Called when the user has opted out remotely; it carries no arguments.
     */
    void onRemoteOptOut();
}
