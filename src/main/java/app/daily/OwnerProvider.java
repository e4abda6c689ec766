/*
 * Calls the wrapped function and casts its result to ViewModelStoreOwner; the dialog wraps this in
 * a lazy so the owner is resolved once, on first use.
 */
package app.daily;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0<ViewModelStoreOwner> provider;

    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner)this.provider.invoke();
    }

    public OwnerProvider(Function0<ViewModelStoreOwner> provider) {
        super(0);
        this.provider = provider;
    }
}
