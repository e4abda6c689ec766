/*
 * Holds three optional values, a campaign type, an ad format and a context placement, each null
 * until assigned.
 */
package app.nativead;

import androidx.annotation.Nullable;

import request.AdFormat;
import jalravia.CampaignType;
import jalravia.ContextPlacement;

public class NativeAdParts {
    @Nullable
    public CampaignType firstPart = null;
    @Nullable
    public AdFormat secondPart = null;
    @Nullable
    public ContextPlacement thirdPart = null;
}
