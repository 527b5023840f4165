// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the track groups passed to Player.Listener.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
