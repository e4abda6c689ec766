/*
 * Shows in-progress puzzles in a three-column grid inside a popup with a blurred background, and
 * feeds updates from InProgressViewModel into the grid adapter. The constructor sets up a lazy
 * view model scoped to this fragment. initViews wires the back button and launches a coroutine on
 * the view model scope. That coroutine builds the list views and starts observing paintsLive.
 * Views are fetched through findCachedView, which remembers findViewById results in viewCache4
 * until onDestroyView clears them.
 */
package app.inprogress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.game.mobile.font.NunitoTextView;
import com.minovex.game.mobile.widget.OverlayImageView;
import com.oakever.pad.jigsaw.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads2.AdUtils;
import app.daily.ChangeObserver;
import app.fragment.BasePopupFragment;
import app.packdetail.PictureAdapter;
import app.puzzle.PieceBounds;
import app.ui2.ViewHelper;

import jp.wasabeef.blurry.Blurry;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Lists the puzzles that are in progress in a three-column grid.
 */
public final class PackDetailFragment extends BasePopupFragment {

    /**
     * Holds the InProgressViewModel. It is resolved on the first getValue call, which initViews
     * makes.
     */
    public final Lazy viewModel;

    public PackDetailFragment() {
        super();
        Function0 ownerProducer = () -> PackDetailFragment.this;
        // The owner is this fragment itself, so the view model is scoped to the fragment.
        // LazyThreadSafetyMode.NONE skips locking, so the owner should be resolved from one
        // thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InProgressViewModel.class),
                () -> ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore(),
                () -> {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                    CreationExtras extras;
                    // Uses the owner's default creation extras when it offers them, and the empty
                    // extras otherwise.
                    HasDefaultViewModelProviderFactory ownerFactory = (owner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (ownerFactory != null) {
                        extras = ownerFactory.getDefaultViewModelCreationExtras();
                        return extras;
                    }
                    return CreationExtras.Empty.INSTANCE;
                },
                () -> {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                    ViewModelProvider.Factory factory;
                    HasDefaultViewModelProviderFactory ownerFactory = (owner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (ownerFactory != null) {
                        factory = ownerFactory.getDefaultViewModelProviderFactory();
                        if (factory != null) return factory;
                    }
                    // Falls back to the fragment's own default factory when the owner offers none
                    // or returns null.
                    factory = PackDetailFragment.this.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                    return factory;
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // findCachedView returns null before the view exists; this check fails fast instead of
        // handing null to the click helper.
        ImageView back_btn = (ImageView) PackDetailFragment.this.findCachedView(R.id.back_btn);
        Intrinsics.checkNotNullExpressionValue(back_btn, "back_btn");
        ViewHelper.setClickEffect(back_btn, new BackClickAction());
        // The coroutine runs on the view model's scope, which is cancelled when the view model is
        // cleared, not when the view is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope((InProgressViewModel) PackDetailFragment.this.viewModel.getValue()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewInitCoroutine(null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that a recreated view hierarchy is looked up afresh instead of
        // reusing views from the destroyed one.
        clearViewCache();
    }

    /**
     * Click handler for the back button; it dismisses the popup with the out animation, using
     * animDuration.
     */
    final class BackClickAction extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            // The untyped entry point forwards to the View overload and returns Unit.INSTANCE as its
            // result.
            this.invoke((View) value);
            return Unit.INSTANCE;
        }

        public void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PackDetailFragment.this.animateOut(animDuration);
        }

        BackClickAction() {
            super(1);
        }
    }

    /**
     * Coroutine body that sets up the grid, header, blurred background and loading animation, then
     * subscribes the adapter to paintsLive. It contains no suspending calls, so invokeSuspend runs
     * straight through.
     */
    @DebugMetadata(
            c = "com.minovex.game.mobile.func.main.inProgress.InProgressFragment$onCreateViewInit$2",
            f = "InProgressFragment.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class ViewInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public Object invoke(Object scope, Object completion) {
            // Creates a fresh instance bound to the completion and runs it with Unit as the
            // initial result.
            return ((PackDetailFragment.ViewInitCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            AdUtils.unwrapFailure(result);
            PictureAdapter adapter = new PictureAdapter(PackDetailFragment.this, null, null, 0, 14);
            ((RecyclerView) PackDetailFragment.this.findCachedView(R.id.recycler_view)).setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager((Context) PackDetailFragment.this.requireContext(), 3)));
            ((RecyclerView) PackDetailFragment.this.findCachedView(R.id.recycler_view)).setAdapter((RecyclerView.Adapter) adapter);
            ((RecyclerView) PackDetailFragment.this.findCachedView(R.id.recycler_view)).setItemAnimator(null);
            ((NunitoTextView) PackDetailFragment.this.findCachedView(R.id.title_tv)).setText(PackDetailFragment.this.getResources().getString(R.string.in_progress));
            ((OverlayImageView) PackDetailFragment.this.findCachedView(R.id.thumb_iv)).setImageResource(R.drawable.img_inprogress_pack);
            // Decodes the full bitmap on the thread running this coroutine; with an empty context
            // on viewModelScope, that is the main thread.
            Bitmap bitmapInProgress = BitmapFactory.decodeResource(PackDetailFragment.this.requireContext().getResources(), R.drawable.img_inprogress_background);
            ImageView pack_detail_bg = (ImageView) PackDetailFragment.this.findCachedView(R.id.pack_detail_bg);
            Intrinsics.checkNotNullExpressionValue(pack_detail_bg, "pack_detail_bg");
            Fragment fragment = PackDetailFragment.this;
            // A failed decode or a missing view fails at these checks rather than inside Blurry.
            Intrinsics.checkNotNullExpressionValue(bitmapInProgress, "bitmapInProgress");
            Intrinsics.checkNotNullParameter(pack_detail_bg, "<this>");
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(bitmapInProgress, "bitmap");
            Context context = fragment.requireContext();
            (new View(context)).setTag("b");
            // Whatever the constructor argument 1 sets, radius and sampling are overwritten to 4
            // and 2 before Blurry reads them.
            PieceBounds pieceBounds = new PieceBounds(1);
            pieceBounds.radius = 4;
            pieceBounds.sampling = 2;
            Blurry.with(context).radius(pieceBounds.radius).sampling(pieceBounds.sampling).from(bitmapInProgress).into(pack_detail_bg);
            ((LinearLayout) PackDetailFragment.this.findCachedView(R.id.lock_part)).setVisibility(8);
            LottieAnimationView progress_view = (LottieAnimationView) PackDetailFragment.this.findCachedView(R.id.progress_view);
            Intrinsics.checkNotNullExpressionValue(progress_view, "progress_view");
            ViewHelper.playLoadingAnimation(progress_view, PackDetailFragment.this, false);
            // ChangeObserver feeds every paintsLive change into the adapter. Observing with the
            // view lifecycle as owner stops delivery once the view is destroyed.
            LiveData paintsLive = ((InProgressViewModel) PackDetailFragment.this.viewModel.getValue()).paintsLive;
            PackDetailFragment fragment1 = PackDetailFragment.this;
            paintsLive.observe(fragment1.getViewLifecycleOwner(), new ChangeObserver(fragment1, adapter));
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation create(Object value, Continuation<?> completion) {
            // Each create call returns a new instance, so every invoke starts from clean coroutine
            // state.
            return (Continuation<Unit>) (Continuation) (new PackDetailFragment.ViewInitCoroutine((Continuation) completion));
        }

        ViewInitCoroutine(Continuation completion) {
            super(2, completion);
        }
    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain every id looked up here, from back_btn to progress_view.
        return R.layout.dialog_pack_detail;
    }


    @Override
    public void clearViewCache() {
        this.viewCache4.clear();
    }

    /**
     * Maps a boxed Integer view id to its View; entries are read only by key.
     */
    public Map viewCache4 = (Map) (new LinkedHashMap());
    public static final int NO_FLAG = 0;

    @Override
    public View findCachedView(int i) {
        View view1 = (View) this.viewCache4.get(i);
        View view;
        if (view1 == null) {
            view = this.getView();
            // Before the view exists or after it is gone, there is nothing to search, so null is
            // returned and nothing is cached.
            if (view == null) {
                return null;
            }

            view1 = view.findViewById(i);
            // Missing ids are not cached, so each lookup of an absent id searches the hierarchy
            // again.
            if (view1 == null) {
                return null;
            }

            // For example, the first findCachedView(R.id.recycler_view) searches the hierarchy and
            // stores the result, and the next two calls in invokeSuspend read it from the cache.
            this.viewCache4.put(i, view1);
        }

        return view1;
    }
}
