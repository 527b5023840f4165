// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the player the story video handler is given.
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {
}
