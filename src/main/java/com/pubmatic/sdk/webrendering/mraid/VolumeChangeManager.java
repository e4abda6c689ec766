package com.pubmatic.sdk.webrendering.mraid;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * This is managing the volume change events based on the change in volume level of the device.
 * It will notify to all the registered listeners when there is a change in volume events.
 */
public class VolumeChangeManager {

    /**
     * Callback to get notification for volume change of the device
     */
    public interface VolumeListener {
        /**
         * To notify the volume change with the volume ratio.
         *
         * @param volume ratio of the device volume at which it changed.
         */
        void onVolumeChanged(Double volume);
    }

    /**
     * Class extends to {@link ContentObserver} to get the notification for the volume change.
     */
    public class VolumeContentObserver extends ContentObserver {

        /**
         * Instance of android {@link AudioManager}.
         */
        public final AudioManager audioManager;

        /**
         * Keep the last volume of the observer.
         */
        public int lastVolume;

        /**
         * Constructor.
         *
         * @param handler       ({@link Handler}): The handler to run {@link #onChange}
         *                      on, or null if none.
         * @param audioManager: to get the volume given by audio manager service.
         */
        public VolumeContentObserver(@NonNull Handler handler, AudioManager audioManager) {
            // The starting volume is read here so that the first settings change, if it leaves the
            // music volume unchanged, does not notify listeners.
            super(handler);
            this.audioManager = audioManager;
            lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        /**
         * Notifies when volume change broadcast is broadcasted
         *
         * @param selfChange True if this is a self-change notification.
         * @param uri        audio volume uri received in this change.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The observer watches every system setting, so it also fires for changes that have
            // nothing to do with volume. Only a real change in the music stream level reaches the
            // listeners.
            if (audioManager != null) {
                int currentVolume;
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                if (currentVolume != lastVolume) {
                    lastVolume = currentVolume;
                    // Volume as a percentage of the stream maximum. For example, level 7 of 15
                    // gives 46.67. A maximum of 0 gives Infinity or NaN from the double division
                    // rather than an exception.
                    final Double volumeRatio = currentVolume * 100.0 / maxVolume;
                    // Listeners are called on the observer's handler thread, in HashSet order,
                    // which is unspecified.
                    for (VolumeListener listener : listeners) {
                        listener.onVolumeChanged(volumeRatio);
                    }
                }
            }
        }
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    @Nullable
    public static volatile VolumeChangeManager instance;

    /**
     * Only one observer exists per manager. It is created and registered the first time any
     * controller subscribes to volume changes.
     */
    @Nullable
    public VolumeContentObserver volumeObserver;

    /**
     * Collection of volume listeners.
     */
    @NonNull
    public final Set<VolumeListener> listeners = new HashSet<>();

    /**
     * To get the instance of VolumeChangeManager class
     *
     * @return VolumeChangeManager instance.
     */
    public static VolumeChangeManager getInstance() {

        // Acquire the lock only if the instance is null.
        if (instance == null) {
            // Class level lock to avoid multiple instantiation from parallel threads.
            synchronized (VolumeChangeManager.class) {
                // check again as multiple threads can reach the above step.
                if (instance == null) {
                    instance = new VolumeChangeManager();
                }
            }
        }
        return instance;
    }
}
