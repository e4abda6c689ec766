/*
 * Returns the ViewModelStore of the lazily resolved owner, here the fragment, so the daily view
 * model is kept in that fragment's store and shares its lifetime.
 */
package app.daily;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy<ViewModelStoreOwner> owner;

    public ViewModelStore invoke() {
        return this.owner.getValue().getViewModelStore();
    }

    public StoreProvider(Lazy<ViewModelStoreOwner> owner) {
        super(0);
        this.owner = owner;
    }
}
