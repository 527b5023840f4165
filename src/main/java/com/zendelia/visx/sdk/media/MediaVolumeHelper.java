/*
 * Reports the media stream volume as a percentage, and relays settings changes from a content
 * observer to a one-method callback. A ContentObserver only receives changes once it is registered
 * with a content resolver.
 */
package com.zendelia.visx.sdk.media;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class MediaVolumeHelper {

    public static double getVolumePercent(Context c) {
        AudioManager mgr = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
        // returns the media volume
        final int mediaVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxMediaVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: volume 7 of a maximum 15 gives 7 / 15 * 100, about 46.67. The double cast
        // avoids integer division, which would give 0.
        return (((double) mediaVolume / (float) maxMediaVolume) * 100);
    }

    /*
    Called by the observer whenever an observed settings value changes.
     */
    public interface MediaChangeCallback {
        void onVolumeChange();
    }

    public static class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver(Handler handler, MediaChangeCallback callback) {
            super(handler);
            this.callback = callback;
        }

        public MediaChangeCallback callback;

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            callback.onVolumeChange();
        }

    }
}
