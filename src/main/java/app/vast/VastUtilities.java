/*
 * Pairs the date formatting and random helpers in final fields, with both constructor arguments
 * passed through Objects.requireNonNull.
 */
package app.vast;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.utils.RandomUtils;

public final class VastUtilities {
    
    @NonNull
    public final DateFormatUtils dateFormatUtils;
    @NonNull
    public final RandomUtils randomUtils;

    public VastUtilities(@NonNull DateFormatUtils dateFormatUtils, @NonNull RandomUtils randomUtils) {
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils);
        this.randomUtils = Objects.requireNonNull(randomUtils);
    }
}
