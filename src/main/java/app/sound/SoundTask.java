package app.sound;

/** Plays one of the player's sounds off the main thread (the game runs it on a pool). */
public class SoundTask implements Runnable {
    public final SoundPlayer player;
    public final int sound;

    public SoundTask(SoundPlayer player, int sound) {
        this.player = player;
        this.sound = sound;
    }

    @Override
    public void run() {
        player.play(sound);
    }
}
