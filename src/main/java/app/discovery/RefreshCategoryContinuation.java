/*
 * Holds the saved state of the suspending DiscoveryFragment.refreshCategoryFromNet between
 * suspensions. The five Object fields keep that function's locals, and labelMask carries its
 * progress flags. invokeSuspend stores the resumed value in responseRef, sets the sign bit of
 * labelMask and calls refreshCategoryFromNet again with this object, so the function can continue
 * from the saved state.
 */
package app.discovery;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.minovex.game.mobile.func.main.discovery.DiscoveryFragment", f = "DiscoveryFragment.kt", l = {150, 154}, m = "refreshCategoryFromNet")
public final class RefreshCategoryContinuation extends ContinuationImpl {
    public Object categoryRef;
    public Object resultRef;
    public Object listRef;
    public Object stateRef;
    public Object responseRef;
    public int labelMask;
    public final  DiscoveryFragment owner;

    public RefreshCategoryContinuation(DiscoveryFragment fragment, Continuation<? super RefreshCategoryContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = fragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend( Object obj) {
        responseRef = obj;
        labelMask |= Integer.MIN_VALUE;
        return DiscoveryFragment.refreshCategoryFromNet(owner, this);
    }
}
