// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central):
// the player the story video handler is given. The player built here decodes and shows nothing:
// it keeps the item, position, volume and play state it is given, and once prepared with an item
// it tells its listeners it is ready.
package com.google.android.exoplayer2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public interface ExoPlayer extends Player {

    void release();

    final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new StandInPlayer();
        }
    }

    /** The player {@link Builder} builds. */
    final class StandInPlayer implements ExoPlayer {
        private final List<Listener> listeners = new ArrayList<>();
        private MediaItem mediaItem;
        private boolean playing;
        private long positionMs;
        private float volume = 1f;

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void setMediaItem(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override
        public void prepare() {
            if (mediaItem == null) return;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onPlaybackStateChanged(STATE_READY);
            }
        }

        @Override
        public void play() {
            setPlaying(true);
        }

        @Override
        public void pause() {
            setPlaying(false);
        }

        private void setPlaying(boolean playing) {
            if (this.playing == playing) return;
            this.playing = playing;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onIsPlayingChanged(playing);
            }
        }

        @Override
        public void seekTo(long positionMs) {
            this.positionMs = positionMs;
        }

        @Override
        public void setVolume(float volume) {
            this.volume = volume;
        }

        @Override
        public float getVolume() {
            return volume;
        }

        @Override
        public void release() {
            setPlaying(false);
            listeners.clear();
        }
    }
}
