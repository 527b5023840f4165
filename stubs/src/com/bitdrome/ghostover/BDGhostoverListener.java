// Stand-in for the BDGhostover ad SDK (com.bitdrome.ghostover, not served by Maven Central):
// the listener the SDK calls when a requested ad is ready to play.
package com.bitdrome.ghostover;

public interface BDGhostoverListener {
    void onAdReadyToPlay();
}
