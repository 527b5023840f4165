// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the playback speed and pitch passed to Player.Listener.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
