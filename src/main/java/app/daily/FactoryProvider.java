/*
 * Chooses the ViewModelProvider.Factory used to build the daily view model, preferring the shared
 * lazy owner's default factory.
 */
package app.daily;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy<ViewModelStoreOwner> owner;

    public ViewModelProvider.Factory invoke() {
        final ViewModelStoreOwner storeOwner = this.owner.getValue();
        final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)storeOwner : null;
        ViewModelProvider.Factory factory;
        // The owner's own factory wins when it implements HasDefaultViewModelProviderFactory and
        // returns non-null; here the owner is the fragment itself, so both routes give the
        // fragment's factory.
        if (hasDefaultViewModelProviderFactory != null && (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) != null) {
            return factory;
        }
        factory = this.fragment.getDefaultViewModelProviderFactory();
        // Throws a NullPointerException naming defaultViewModelProviderFactory if the fragment
        // returns null, rather than passing null on.
        Intrinsics.checkNotNullExpressionValue((Object)factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public FactoryProvider(Fragment fragment, Lazy<ViewModelStoreOwner> owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }
}
