/*
 * One LiveData observer class serves three screens, and the constructor used picks which. Kind 0
 * is the daily detail fragment, kind 1 the pack detail fragment and kind 2 the library fragment.
 * onChanged casts owner and arg back to the types that constructor received and branches on kind.
 * Kinds 0 and 1 take a Resource state, toggle the progress animation, list, empty-state and
 * no-network views, and submit lists to the picture adapter. Kind 2 re-reads the cached banner
 * JSON from the view model, filters the banners by type and refreshes the banner adapter.
 */
package app.daily;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.minovex.game.mobile.R;
import com.minovex.game.mobile.data.entity.CacheEntity;
import com.minovex.game.mobile.data.entity.PictureEntity;
import com.minovex.game.mobile.font.NunitoTextView;
import com.minovex.game.mobile.retrofit.bean.BannerBean;
import com.minovex.game.mobile.retrofit.bean.BaseListResponse;

import app.gameload.Resource;
import app.inprogress.PackDetailFragment;
import app.packdetail.PictureAdapter;
import app.ui2.ViewHelper;
import library.BannerListResponseType;
import library.LibraryBannerAdapter;
import library.LibraryFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeObserver implements Observer {

    /**
     * Fixed by the constructor that ran, so the owner and arg casts in onChanged always match the
     * branch taken.
     */
    public final int kind;

    /**
     * Fragment whose cached views are updated; typed Object so one field serves all three owners.
     */
    public final Object owner;
    /**
     * Adapter handed in with the owner; a PictureAdapter for kinds 0 and 1, a LibraryBannerAdapter
     * for kind 2.
     */
    public final Object arg;

    public ChangeObserver(DailyDetailFragment owner, PictureAdapter arg) {
        super();
        this.kind = 0;
        this.owner = owner;
        this.arg = arg;
    }

    public ChangeObserver(PackDetailFragment owner, PictureAdapter arg) {
        super();
        this.kind = 1;
        this.owner = owner;
        this.arg = arg;
    }

    public ChangeObserver(LibraryFragment owner, LibraryBannerAdapter arg) {
        this.kind = 2;
        this.owner = owner;
        this.arg = arg;
    }
    /**
     * For kinds 0 and 1, t must be a Resource, and for kind 2 a CacheEntity; any other type fails
     * the cast with ClassCastException.
     */
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0: {
                DailyDetailFragment owner = (DailyDetailFragment)this.owner;
                ListAdapter adapter = (PictureAdapter)this.arg;

                Resource uiState = (Resource)t;
                // setVisibility(8) is View.GONE and 0 is View.VISIBLE. Loading hides both the
                // empty and the no-network panels first, so an earlier error or empty state is not
                // shown while reloading.
                if (uiState instanceof Resource.Loading) {
                    ((LinearLayout)owner.findCachedView(R.id.no_puzzles_part)).setVisibility(8);
                    ((LinearLayout)owner.findCachedView(R.id.no_net_part)).setVisibility(8);
                    LottieAnimationView progress_view = (LottieAnimationView)owner.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(progress_view, "progress_view");
                    ViewHelper.playLoadingAnimation(progress_view, owner, false);
                } else if (uiState instanceof Resource.Success) {
                    LottieAnimationView view = (LottieAnimationView)owner.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(view, "progress_view");
                    ViewHelper.stopLoadingAnimation(view);

                    Resource.Success it = (Resource.Success) (uiState);
                    // The list is submitted before the empty check, so an empty result also clears
                    // the adapter's previous items.
                    adapter.submitList((List)it.data);
                    LinearLayout pll = (LinearLayout)owner.findCachedView(R.id.no_net_part);
                    pll.setVisibility(8);
                    // data is cast to List; an empty list hides the recycler view and shows the
                    // no-puzzles panel.
                    if (((List)it.data).isEmpty()) {
                        ((RecyclerView)owner.findCachedView(R.id.recycler_view)).setVisibility(8);
                        LinearLayout linearLayout = (LinearLayout)owner.findCachedView(R.id.no_puzzles_part);
                        linearLayout.setVisibility(0);
                    } else {
                        ((RecyclerView)owner.findCachedView(R.id.recycler_view)).setVisibility(0);
                        ((LinearLayout)owner.findCachedView(R.id.no_puzzles_part)).setVisibility(8);
                        // use the first picture as cover when this month is the selected one
                        if (Intrinsics.areEqual(owner.getDetailViewModel().selectedMonth.getValue(), owner.getDailyViewModel().month)) {
                            // get(0) is reached only in the non-empty branch. The first picture's
                            // thumbnail is posted to status only when selectedMonth holds the same
                            // value as this fragment's month.
                            owner.getDetailViewModel().status.setValue(((PictureEntity)((List)it.data).get(0)).getThumbnail());
                        }
                        adapter.submitList((List)it.data);
                    }
                } else if (uiState instanceof Resource.Error) {
                    LottieAnimationView view = (LottieAnimationView)owner.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(view, "progress_view");
                    ViewHelper.stopLoadingAnimation(view);
                    LinearLayout nnp = (LinearLayout)owner.findCachedView(R.id.no_net_part);
                    nnp.setVisibility(0);
                } else if (uiState instanceof Resource.Empty) {
                    LottieAnimationView view = (LottieAnimationView)owner.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(view, "progress_view");
                    ViewHelper.stopLoadingAnimation(view);
                    RecyclerView rv = (RecyclerView)owner.findCachedView(R.id.recycler_view);
                    rv.setVisibility(8);

                    LinearLayout p = (LinearLayout)owner.findCachedView(R.id.no_puzzles_part);
                    p.setVisibility(0);

                    LinearLayout pn = (LinearLayout)owner.findCachedView(R.id.no_net_part);
                    pn.setVisibility(8);
                }
                break;
            }
            case 1: {
                PackDetailFragment packDetailFragment = (PackDetailFragment)this.owner;
                ListAdapter picture_adapter = (PictureAdapter)this.arg;

                Resource uiState = (Resource)t;
                // Kind 1 does not start the progress animation on Loading; later states only stop
                // it.
                if (uiState instanceof Resource.Loading) {
                    //do nothing
                } else if (uiState instanceof Resource.Success) {
                    LottieAnimationView view = (LottieAnimationView)packDetailFragment.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(view, "progress_view");
                    ViewHelper.stopLoadingAnimation(view);

                    Resource.Success it = (Resource.Success) uiState;
                    // An empty Success leaves count_tv as it was, while the Empty state below sets
                    // it to "0".
                    if (((List)it.data).isEmpty()) {
                        RecyclerView rc = (RecyclerView)packDetailFragment.findCachedView(R.id.recycler_view);
                        rc.setVisibility(8);
                        LinearLayout linearLayout = (LinearLayout)packDetailFragment.findCachedView(R.id.no_puzzles_part);
                        linearLayout.setVisibility(0);
                    } else {
                        RecyclerView rc = (RecyclerView)packDetailFragment.findCachedView(R.id.recycler_view);
                        rc.setVisibility(0);
                        LinearLayout linearLayout = (LinearLayout)packDetailFragment.findCachedView(R.id.no_puzzles_part);
                        linearLayout.setVisibility(8);
                        picture_adapter.submitList((List)it.data);
                        NunitoTextView count = (NunitoTextView)packDetailFragment.findCachedView(R.id.count_tv);
                        // The count shows the list size, e.g. a list of 12 pictures sets the text
                        // "12".
                        count.setText(String.valueOf(((List)it.data).size()));
                    }

                } else if (uiState instanceof Resource.Error) {

                    // Error only stops the animation; list, panels and count keep their previous
                    // state.
                    LottieAnimationView view = (LottieAnimationView)packDetailFragment.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(view, "progress_view");
                    ViewHelper.stopLoadingAnimation(view);

                } else if (uiState instanceof Resource.Empty) {

                    LottieAnimationView view = (LottieAnimationView)packDetailFragment.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(view, "progress_view");
                    ViewHelper.stopLoadingAnimation(view);
                    RecyclerView rc = (RecyclerView)packDetailFragment.findCachedView(R.id.recycler_view);
                    rc.setVisibility(8);
                    LinearLayout linearLayout = (LinearLayout)packDetailFragment.findCachedView(R.id.no_puzzles_part);
                    linearLayout.setVisibility(0);
                    NunitoTextView count = (NunitoTextView)packDetailFragment.findCachedView(R.id.count_tv);
                    count.setText("0");
                }
                break;
            }
            default: {
                LibraryFragment libraryFragment = (LibraryFragment)this.owner;
                LibraryBannerAdapter f = (LibraryBannerAdapter)this.arg;

                // The cast value is not read; content comes from the view model's current cache
                // below.
                CacheEntity cacheEntity = (CacheEntity)t;
                // Banner content is read from the view model's current banner cache. A null cache
                // or empty content leaves the adapter unchanged.
                CacheEntity value = libraryFragment.getViewModel().getCacheLiveData().getValue();
                // Stays null when the parsed response has a null data list, which skips the
                // adapter update.
                Integer size = null;
                String content;
                if (value != null) {
                    content = value.getContent();
                } else {
                    content = null;
                }
                Gson root = new Gson();
                if (!TextUtils.isEmpty(content)) {
                    // BannerListResponseType supplies the generic type so Gson builds a
                    // BaseListResponse of BannerBean items.
                    Type typeToken = new BannerListResponseType().getType();
                    Intrinsics.checkNotNullExpressionValue(typeToken, "object : TypeToken<BaseL…<BannerBean?>?>() {}.type");
                    BaseListResponse movies = (BaseListResponse)root.fromJson(content, typeToken);
                    // Throws NullPointerException if the adapter is null, after parsing but before
                    // the adapter is touched.
                    Objects.requireNonNull(f);
                    if (movies != null) {
                        ArrayList banner_data = movies.getData();
                        if (banner_data != null) {
                            size = banner_data.size();
                        }
                        // Both checks must pass: a data list must exist and hold at least one
                        // banner.
                        if ((size != null) && !(movies.getData().isEmpty())) {
                            // The adapter keeps a reference to this same response object, so the
                            // setData call below replaces the list the adapter reads.
                            f.bannerResponse = movies;
                            Iterable banners = movies.getData();
                            ArrayList arrayList = new ArrayList<>();

                            // keep only the supported banner types
                            Iterator bannerIterator = banners.iterator();
                            while (bannerIterator.hasNext()) {
                                Object banner = bannerIterator.next();
                                String type = ((BannerBean)banner).getType();
                                // Only CATEGORY, PAINT, DAILY and COLLECTION types survive, e.g.
                                // types [PAINT, OTHER, DAILY] become [PAINT, DAILY]. If none
                                // match, an empty list is still set and notified.
                                if (Intrinsics.areEqual(type, "CATEGORY") || Intrinsics.areEqual(type, "PAINT") || Intrinsics.areEqual(type, "DAILY") || Intrinsics.areEqual(type, "COLLECTION")) {
                                    arrayList.add(banner);
                                }
                            }
                            movies.setData(arrayList);
                            // Only position 0 is notified; no other item is redrawn.
                            f.notifyItemChanged(0);
                        }
                    }
                }
                break;
            }
        }
    }
}
