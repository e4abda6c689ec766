/*
 * Loads three short sounds into one SoundPool on first use and plays them by index. The instance
 * lock guards the shared arrays. A play request that comes before its sample has loaded is marked
 * pending, and the load-complete callback plays it once it is ready.
 */
package app.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.minovex.game.mobile.JPApplication;
import com.minovex.game.mobile.R;

/**
 * Plays the app's short sounds: 0 the click of tabs, buttons and the picker, 1 pieces linking, 2 a
 * group locking into place. prepare() loads them; a sound played before that loads them first.
 */
public class SoundPlayer {
    public static final int CLICK = 0;
    public static final int LINK = 1;
    public static final int SNAP = 2;
    /**
     * Index order matches CLICK, LINK and SNAP; play takes these indexes.
     */
    private static final int[] SOUNDS = {R.raw.sound_click, R.raw.sound_link, R.raw.sound_snap};

    public static final SoundPlayer instance = new SoundPlayer();
    public static final SoundPlayer INSTANCE = instance;

    private SoundPool soundPool;
    /**
     * soundIds holds the pool's sample id for each index; loaded and pending are kept per index.
     */
    private final int[] soundIds = new int[SOUNDS.length];
    private final boolean[] loaded = new boolean[SOUNDS.length];
    private final boolean[] pending = new boolean[SOUNDS.length];

    public synchronized void prepare() {
        // Only the first call builds the pool, so play can call prepare every time.
        if (soundPool != null) {
            return;
        }
        Context context = JPApplication.getApplicationOrFind();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(SOUNDS.length)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        // The listener is set before any load starts, so it hears every completion.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> onLoaded(sampleId, status));
        for (int i = 0; i < SOUNDS.length; i++) {
            soundIds[i] = soundPool.load(context, SOUNDS[i], 1);
        }
    }

    private synchronized void onLoaded(int sampleId, int status) {
        for (int i = 0; i < SOUNDS.length; i++) {
            // A status of 0 means the load succeeded. A failed load leaves loaded false, so later
            // plays of that sound only mark it pending.
            if (status == 0 && soundIds[i] == sampleId) {
                loaded[i] = true;
                if (pending[i]) {
                    pending[i] = false;
                    // Both channels at full volume, priority 1, no loop, normal rate.
                    soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            }
        }
    }

    public void play(int sound) {
        prepare();
        synchronized (this) {
            // The check and the pending mark share the lock with onLoaded, so a load that
            // completes in between is not missed.
            if (!loaded[sound]) {
                pending[sound] = true;
                return;
            }
        }
        // Runs outside the lock; the sample ids were set in prepare, which has already run.
        soundPool.play(soundIds[sound], 1f, 1f, 1, 0, 1f);
    }

    public void playClick() {
        play(CLICK);
    }
}
