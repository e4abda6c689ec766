/*
 * Groups the data collector, request info provider and SDK configuration needed together for an ad
 * request into one object with final fields.
 */
package app.vast;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.ad.RequestInfoProvider;
import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.util.Objects;

public final class AdRequestContext {
    
    @NonNull
    public final DataCollector dataCollector;
    @NonNull
    public final RequestInfoProvider requestInfoProvider;
    @NonNull
    public final SdkConfiguration sdkConfiguration;

    /**
     * Each argument passes through the SDK's Objects.requireNonNull before being stored, in line
     * with the NonNull annotations.
     */
    public AdRequestContext(@NonNull DataCollector dataCollector, @NonNull RequestInfoProvider requestInfoProvider, @NonNull SdkConfiguration sdkConfiguration) {
        this.dataCollector = Objects.requireNonNull(dataCollector);
        this.requestInfoProvider = Objects.requireNonNull(requestInfoProvider);
        this.sdkConfiguration = Objects.requireNonNull(sdkConfiguration);
    }
}
