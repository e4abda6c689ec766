package config;

/** One loaded ad config: its JSON text, as the local config load hands it on. */
public class AdConfig {
    public final String json;

    public AdConfig(String json) {
        this.json = json;
    }
}
