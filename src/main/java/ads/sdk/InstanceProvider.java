/*
 * Creates objects by class name through reflection and keeps a small shared state: an on/off flag,
 * an optional listener and service name, and a map from string keys to lists of service entries.
 */
package ads.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.HashMap;

import app.ads.Endpoint;
import app.ads.ServiceEntry;

import com.pubmatic.sdk.common.log.POBLog;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public class InstanceProvider {

    /**
     * Starts as true for every new provider.
     */
    public boolean enabled = true;

    @Nullable
    public Endpoint listener;

    @Nullable
    public String serviceName;

    /**
     * Starts empty; the map is a plain HashMap, so concurrent writers need their own locking.
     */
    @NonNull
    public final Map<String, List<ServiceEntry>> services = new HashMap<>();

    /** Creates an instance of the named class through its no-arg constructor, or null on failure. */
    @Nullable
    public <T> T instantiate(@NonNull String className) {
        T object = null;
        try {
            // The cast to T is unchecked here, so a class of the wrong type only fails later, with
            // a ClassCastException where the caller assigns the result.
            object = (T) Class.forName((className)).getConstructor().newInstance();
        } catch (ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // Any reflection failure is logged under the tag "OMSDK" and leaves the object null.
            POBLog.error("OMSDK", "%s", e.getMessage());
        }

        return object;
    }
}
