/*
 * Supplies the creation extras for the lazily created view model, taken from the shared lazy
 * owner.
 */
package app.daily;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Lazy<ViewModelStoreOwner> owner;

    public CreationExtras invoke() {
        final ViewModelStoreOwner storeOwner = this.owner.getValue();
        // Owners that offer a default factory also give default creation extras; any other owner
        // gets CreationExtras.Empty, so creation goes ahead without extras.
        final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)storeOwner : null;
        CreationExtras creationExtras;
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }

    public ExtrasProvider(Function0<ViewModelStoreOwner> function0, Lazy<ViewModelStoreOwner> owner) {
        super(0);
        // Only the lazy owner is kept; reading it resolves the owner on first use and then reuses
        // it.
        this.owner = owner;
    }
}
