// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the video size passed to Player.Listener.
package com.google.android.exoplayer2.video;

public final class VideoSize {
}
