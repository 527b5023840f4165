// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// a subtitle cue passed to Player.Listener.
package com.google.android.exoplayer2.text;

public final class Cue {
}
