// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the timed metadata passed to Player.Listener.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
