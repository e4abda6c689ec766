/*
 * Bundles a date formatter with an optional VAST scenario and universal ad id. Only the formatter
 * goes through Objects.requireNonNull; the other two are stored as given and may be null, as their
 * Nullable annotations state.
 */
package app.vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastScenario;

public final class VastAdContext {
    @NonNull
    public final DateFormatUtils dateFormatUtils;
    @Nullable
    public final VastScenario vastScenario;
    @Nullable
    public final UniversalAdId universalAdId;

    public VastAdContext(@NonNull DateFormatUtils dateFormatUtils, @Nullable VastScenario vastScenario, @Nullable UniversalAdId universalAdId) {
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils);
        this.vastScenario = vastScenario;
        this.universalAdId = universalAdId;
    }
}
