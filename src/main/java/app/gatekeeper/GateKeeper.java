/*
 * Value object pairing a name with a boolean, compared and hashed on both fields.
 */
package app.gatekeeper;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {

    public final String name;
    public final boolean value;

    public GateKeeper(String name, boolean value) {
        // A null name throws here, so hashCode can call name.hashCode() without a check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GateKeeper)) return false;

        GateKeeper that = (GateKeeper) other;

        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (this.value != that.value) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // With a name hash of h, a true value gives 31*h+1 and a false value gives 31*h.
        result = 31 * result + (value ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GateKeeper(name=" + this.name + ", value=" + this.value + ')';
    }


}
