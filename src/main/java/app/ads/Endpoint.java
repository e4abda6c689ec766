/*
 * Wraps a single nullable endpoint URL, with no behavior.
 */
package app.ads;

import androidx.annotation.Nullable;

import java.net.URL;

public class Endpoint {
    @Nullable
    public URL endpoint;
}
