package com.pubmatic.sdk.webrendering.mraid;

import androidx.annotation.Nullable;

/**
 * Result of checking a resize request. On success the position and size are in pixels; on failure
 * only success and message carry meaning.
 */
public class ResizeResult {
    /**
     * x The position of the resized ad.
     */
    public int x;

    /**
     * y The position of the resized ad.
     */
    public int y;

    /**
     * height The height of the resized ad.
     */
    public int height;

    /**
     * width The width of the resized ad.
     */
    public int width;

    /**
     * success Represents whether the resize operation was successful.
     */
    public final boolean success;

    /**
     * message is an error message indicating the reason for the failure of the resize operation.
     */
    @Nullable
    public final String message;

    /**
     * Constructor to set the result of resize operation.
     *
     * @param x      position x of the resized ad.
     * @param y      position y of the resized ad.
     * @param height height of the resized ad.
     * @param width  width of the resized ad.
     */
    public ResizeResult(int x, int y, int height, int width, boolean status, @Nullable String errorMessage) {
        // The parameters take height before width, so callers must keep that order.
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
        this.success = status;
        this.message = errorMessage;
    }

    /**
     * Constructor to set the result of resize operation.
     */
    public ResizeResult(boolean status, @Nullable String errorMessage) {
        // Failure form. x, y, height and width stay at their default of 0.
        this.success = status;
        this.message = errorMessage;
    }
}
