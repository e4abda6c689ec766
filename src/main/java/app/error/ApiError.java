/*
 * Immutable error value made of an int code and a message. The factories fix the codes:
 * clientError 0, NO_INTERNET 1, networkError 2, serverError 3, cancelled 5. toString renders them
 * as "(code) message".
 */
package app.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ApiError {

    public static final ApiError NO_INTERNET = new ApiError(1, "No internet connection");

    public static ApiError serverError(@NonNull String message) {
        return new ApiError(3, message);
    }

    public static ApiError clientError(@NonNull String message) {
        return new ApiError(0, message);
    }

    public static ApiError networkError(@NonNull String message) {
        return new ApiError(2, message);
    }

    public static ApiError cancelled(@NonNull String message) {
        return new ApiError(5, message);
    }


    public final int code;

    public final String message;

    public ApiError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }


    /**
     * Always produces code 0. Example: ("load failed", an IOException with message "timeout")
     * gives "load failed - java.io.IOException: timeout". A null throwable throws inside the try
     * and falls back to the bare message.
     */
    public static ApiError fromException(@NonNull String message, @Nullable Throwable throwable) {
        try {
            StringBuilder sb = new StringBuilder(message)
                    .append(" - ").append(throwable.getClass().getName());
            String msg = throwable.getMessage();
            // The ": detail" part is added only when the throwable's message is non-empty.
            if (!TextUtils.isEmpty(msg)) {
                sb.append(": ").append(msg);
            }
            return clientError(sb.toString());
        } catch (Throwable ignored) {
        }
        return clientError(message);
    }


    @Override
    @NonNull
    public String toString() {
        return String.format("(%s) %s", code, message);
    }
}
