// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the track selection parameters passed to Player.Listener.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionParameters {
}
