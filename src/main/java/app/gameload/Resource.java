/*
 * Models the state of a load as one of five subclasses. Loading, Idle and Empty carry nothing,
 * Success holds the loaded data, and Error holds the throwable that ended the load. Success and
 * Error compare by value, so two results with equal payloads are equal, while the other three keep
 * identity equality.
 */
package app.gameload;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Resource<T> {
    public Resource() {
    }

    public static final class Loading extends Resource {
        /**
         * INSTANCE is the shared value, but the constructor is public, so a new Loading() is not
         * equal to it. Test with instanceof to be sure.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super();
        }

    }



    public static final class Success<T> extends Resource<T> {
        public final T data;

        public Success(T data) {
            super();

            this.data = data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Success)) {
                return false;
            } else {
                Success<?> other = (Success<?>) obj;
                // Intrinsics.areEqual treats two null data values as equal, which matches hashCode
                // returning 0 for null.
                if (!Intrinsics.areEqual(this.data, other.data)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return this.data == null ? 0 : this.data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Success(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class Error extends Resource {
        public final Throwable exception;

        public Error(Throwable exception) {
            super();

            this.exception = exception;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Error)) {
                return false;
            } else {
                Error other = (Error) obj;
                if (!Intrinsics.areEqual(this.exception, other.exception)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Unlike Success, this reads exception directly, so hashing needs a non-null
            // exception.
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Error(exception=");
            builder.append(this.exception);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class Idle extends Resource {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super();
        }

    }

    public static final class Empty extends Resource {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super();
        }

    }


    /**
     * Extra constructor taking a marker it does not use; it just runs the no-argument one.
     */
    public Resource(DefaultConstructorMarker marker) {
        this();
    }
}
