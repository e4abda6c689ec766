package app.ad.vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.error.ApiError;
import app.view.ClickInfo;

import com.explorestack.iab.vast.activity.VastView;

/**
 * Interface implemented by the provider of the VastView in order to respond to
 * specific events.
 */
public interface VastEventListener {

    /**
     * This method is invoked when the VideoAd is clicked.
     *
     * @param player  The VastView containing the VideoAd.
     * @param icon    The VideoAd
     * @param clickInfo The click info
     * @param clickThroughUrl The click-through URL, if one exists.
     */
    void onClick(@NonNull VastView player, @NonNull IconView icon, @NonNull ClickInfo clickInfo,
                 @Nullable String clickThroughUrl);

    /**
     * This method is invoked when the VideoAd has been fully watched by the user.
     *
     * @param player The VastView containing the VideoAd.
     * @param icon   The VideoAd
     */
    void onComplete(@NonNull VastView player, @NonNull IconView icon);

    /**
     * This method is invoked when a VideoAd encounters an error and can not be shown.
     *
     * @param player The VastView containing the VideoAd.
     * @param icon   The VideoAd
     * @param error  The error thrown during playback or display.
     */
    void onShowFailed(@NonNull VastView player, @Nullable IconView icon,
                      @NonNull ApiError error);

    /**
     * This method is invoked when a VideoAd is shown.
     *
     * @param player The VastView containing the VideoAd.
     * @param icon   The VideoAd
     */
    void onShown(@NonNull VastView player, @NonNull IconView icon);

    /**
     * This method is invoked when a VideoAd is finished displaying.
     *
     * @param player The VastView containing the VideoAd.
     * @param icon   The VideoAd
     * @param isCom boolean isComplete
     */
    void onFinish(@NonNull VastView player, @NonNull IconView icon, boolean isCom);

    /**
     * This method is invoked when a VideoAd requests an orientation.
     *
     * @param player      The VastView containing the VideoAd.
     * @param icon        The VideoAd
     * @param orientation The requested orientation
     */
    void onOrientationRequested(@NonNull VastView player, @NonNull IconView icon, int orientation);
}
