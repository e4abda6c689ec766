/*
 * Builds a string key-value targeting map from an ad descriptor.
 */
package bidder;

import androidx.annotation.NonNull;

import java.util.Map;

public interface TargetingProvider<T extends AdDescriptor> {
    Map<String, String> buildTargeting(@NonNull AdDescriptor descriptor);
}
