package app.sound;

/** The same task under the name the game's link sound and the picker's tick use. */
public class SoundTaskSecondary extends SoundTask {
    public SoundTaskSecondary(SoundPlayer player, int sound) {
        super(player, sound);
    }
}
