/*
 * Creates Android audio focus request builders for a given focus gain.
 */
package audio;

import android.media.AudioFocusRequest;

public final class AudioFocusFactory {
    public static AudioFocusRequest.Builder newBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
