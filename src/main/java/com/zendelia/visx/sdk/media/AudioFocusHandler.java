/*
 * Releases audio focus held for the given context, using the request-object API on Android O and
 * later and the older listener-based call below it.
 */
package com.zendelia.visx.sdk.media;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHandler {

    public Context context;
    public AudioFocusRequest focusRequest;

    public AudioFocusHandler(Context context) {
        this.context = context;
    }

    public final AudioManager getAudioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void abandonAudioFocus2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only a stored request can be abandoned, and clearing it afterwards makes a repeated
            // call a no-op.
            if (focusRequest != null) {
                getAudioManager().abandonAudioFocusRequest(focusRequest);
                focusRequest = null;
            }
        } else {
            // Deprecated API for devices below Android O
            getAudioManager().abandonAudioFocus(null);
        }
    }
}
