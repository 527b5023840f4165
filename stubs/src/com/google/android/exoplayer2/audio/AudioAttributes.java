// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the audio attributes passed to Player.Listener.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
}
