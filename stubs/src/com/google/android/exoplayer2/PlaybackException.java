// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the playback error passed to Player.Listener.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
}
