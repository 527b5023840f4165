// Stand-in for the BDGhostover ad SDK (com.bitdrome.ghostover, not served by Maven Central).
// It serves no ads: it accepts the calls the app makes and records them (initialized activity,
// listener, requested tags, plays) so that tests can see them. No ad is ever reported ready.
package com.bitdrome.ghostover;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BDGhostover {

    private static BDGhostover instance;

    private Activity activity;
    private BDGhostoverListener listener;
    private final List<String[]> requestedTags = new ArrayList<>();
    private int playCount;

    private BDGhostover() {
    }

    public static synchronized void initialize(Activity activity) {
        getInstance().activity = activity;
    }

    public static synchronized BDGhostover getInstance() {
        if (instance == null) {
            instance = new BDGhostover();
        }
        return instance;
    }

    public void setListener(BDGhostoverListener listener) {
        this.listener = listener;
    }

    public void requestAd(String... tags) {
        requestedTags.add(Arrays.copyOf(tags, tags.length));
    }

    public void playAd() {
        playCount++;
    }

    public Activity getActivity() {
        return activity;
    }

    public BDGhostoverListener getListener() {
        return listener;
    }

    public List<String[]> getRequestedTags() {
        return Collections.unmodifiableList(requestedTags);
    }

    public int getPlayCount() {
        return playCount;
    }
}
