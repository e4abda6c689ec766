/*
 * Holds one ad configuration: a main list of descriptor units, optional native and inline lists,
 * optional default and fallback units, a unit id, a priority, extras and an enabled flag. The
 * nested Builder copies every field from an existing config by reference. withTtl can rewrite the
 * units, and build produces a new config carrying the builder's fields. withTtl runs each list
 * through expireUnits, which resizes every non-null unit with the builder's priority and a
 * lifetime from ttlFor. The lists are never copied, so the source config, the builder and the
 * built config all share the same list objects.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.timer.MraidUtils;

import bidder.AdDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdConfig2<T extends AdDescriptor> {
    @Nullable
    public String adType;

    @Nullable
    public List<T> nativeUnits;
    @Nullable
    public List<T> inlineUnits;

    /**
     * Set to an empty ArrayList by the no-arg constructor. findUnitById and withTtl both iterate
     * it without a null check.
     */
    @NonNull
    public List<T> units;

    @Nullable
    public T defaultUnit;

    @Nullable
    public T fallbackUnit;

    @Nullable
    public String adUnitId;
    public int priority;

    @Nullable
    public JSONObject extras;
    public boolean enabled;

    public static class Builder<T extends AdDescriptor> {

        @Nullable
        public String adType;

        @Nullable
        public List<T> nativeUnits;
        @Nullable
        public List<T> inlineUnits;

        @NonNull
        public List<T> units;

        @Nullable
        public T defaultUnit;

        @Nullable
        public T fallbackUnit;

        @Nullable
        public String adUnitId;

        public int priority;

        @Nullable
        public JSONObject extras;

        public boolean enabled;

        /**
         * Only references are copied, so a later withTtl rewrites lists that the source config
         * still holds.
         */
        public Builder(@NonNull AdConfig2<T> config) {
            units = config.units;
            inlineUnits = config.inlineUnits;
            nativeUnits = config.nativeUnits;

            defaultUnit = config.defaultUnit;
            adUnitId = config.adUnitId;
            adType = config.adType;
            priority = config.priority;
            extras = config.extras;
            enabled = config.enabled;
            fallbackUnit = config.fallbackUnit;
        }

        @NonNull
        public AdConfig2<T> build() {
            AdConfig2<T> config = new AdConfig2<>();

            config.units = units;
            config.inlineUnits = inlineUnits;
            config.nativeUnits = nativeUnits;

            config.defaultUnit = defaultUnit;
            config.adUnitId = adUnitId;
            config.adType = adType;
            config.priority = priority;
            config.extras = extras;
            config.enabled = enabled;
            config.fallbackUnit = fallbackUnit;

            return config;
        }

        // Lifetime in milliseconds: five minutes for non-rewarded inline units, one hour otherwise.
        public final int ttlFor(@NonNull T u, @NonNull String adType) {
            // A rewarded inline unit gets 3600000 and a non-rewarded one 300000. An unknown adType
            // falls to default, which is also 3600000. A null adType throws NullPointerException
            // from the string switch.
            switch (adType) {
                case "inline":
                    return u.isRewarded() ? 3600000 : 300000;
                case "interstitial":
                    return 3600000;
                case "native":
                    return 3600000;
                default:
                    return 3600000;
            }
        }

        @NonNull
        public final List<T> expireUnits(List<T> units, @NonNull String adType) {
            List<T> converted = new ArrayList<>();
            for (T unit : units) {
                if (unit != null) {
                    // resize receives the builder's current priority, so set priority before
                    // calling withTtl. The cast to T is unchecked.
                    unit = (T) unit.resize(priority, ttlFor(unit, adType));
                    if (unit != null) {
                        converted.add(unit);
                    }
                }
            }
            // Clearing and refilling keeps the same list object, so every holder of that reference
            // sees the new units. An unmodifiable list would throw UnsupportedOperationException
            // here.
            units.clear();
            units.addAll(converted);
            return units;
        }

        /**
         * Runs over native, inline and main lists in that order, then the default unit.
         * fallbackUnit is left as it was.
         */
        public Builder<T> withTtl(@NonNull String adType) {
            if (nativeUnits != null) {
                expireUnits(nativeUnits, adType);
            }
            if (inlineUnits != null) {
                expireUnits(inlineUnits, adType);
            }
            // Unlike the optional lists, units is expired without a null guard.
            expireUnits(units, adType);
            if (defaultUnit != null) {
                // Unlike list entries, a null resize result is kept, so defaultUnit can become
                // null here.
                defaultUnit = (T) defaultUnit.resize(priority, ttlFor(defaultUnit, adType));
            }
            return this;
        }
    }

    public AdConfig2() {
        units = new ArrayList<>();
    }

    @Nullable
    public T findUnitById(@Nullable final String unitId) {
        // Returns early when isEmpty rejects the id. Otherwise the first unit whose id matches is
        // returned, and later duplicates are never reached.
        if (MraidUtils.isEmpty(unitId)) return null;

        for (final T unit : units) {
            // Calling equals on the id tolerates a null getId, but a null entry in units would
            // throw NullPointerException.
            if (unitId.equals(unit.getId())) return unit;
        }

        return null;
    }
}
