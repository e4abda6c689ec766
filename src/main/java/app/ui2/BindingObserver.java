/*
 * A single LiveData observer class that serves six bindings. Each constructor stores a target and
 * a fixed kind. onChanged switches on that kind and casts both the target and the new value to the
 * types that branch expects, so the constructor chosen decides the branch and the value type the
 * LiveData must emit. The branches set a TextView's text, write a day label, keep a daily state
 * until it succeeds, sync a month pager with its arrow buttons, start category paging once, and
 * forward pack resources to a mediator.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.daily.DailyDetailFragment;
import app.daily.DailyDetailViewModel;
import app.daily.DailyDialogFragment;
import app.discovery.CategoryDetailFragment;
import app.discovery.CategoryPagingLoader;
import app.gameload.Resource;
import app.packdetail.PackDetailViewModel;

import com.minovex.game.mobile.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BindingObserver implements Observer {

    public final Object target;

    /**
     * Runs from 0 to 5 in constructor order. Any value outside 0 to 4 falls to the default branch,
     * which serves kind 5.
     */
    public final int kind;

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            // Kind 5 forwards every Resource, whatever its state, to the view model's paints
            // mediator.
            default:
                PackDetailViewModel viewModel = (PackDetailViewModel) target;
                Resource it = (Resource) t;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getPaintsMediator().setValue(it);
                return;
            case 4:
                CategoryDetailFragment categoryFragment = (CategoryDetailFragment) target;
                // Acts only on a false value while loading has not started. Because loadStarted is
                // set before the launch, later false values launch nothing more. A null value
                // throws when it is unboxed.
                if (!(Boolean) t && !categoryFragment.loadStarted) {
                    categoryFragment.loadStarted = true;
                    BuildersKt.launch(
                            LifecycleOwnerKt.getLifecycleScope(categoryFragment),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new CategoryPagingLoader(categoryFragment, null));
                }
                return;
            // Kind 3 receives the index of the month page to show.
            case 3:
                DailyDialogFragment fragment = (DailyDialogFragment) target;
                Integer index = (Integer) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewPager2 pager = (ViewPager2) fragment.findCachedView(R.id.view_pager);
                Intrinsics.checkNotNullExpressionValue(index, "it");
                // Scrolls the pager smoothly to the index. A null index has already failed the
                // check above.
                pager.setCurrentItem(index.intValue(), true);
                // On the first page the left arrow is dimmed to 0.6, disabled, tagged and stripped
                // of its touch listener. On any other page its press effect is reset.
                if (index == 0) {
                    ImageView leftBtn = (ImageView) fragment.findCachedView(R.id.left_btn);
                    Intrinsics.checkNotNullExpressionValue(leftBtn, "left_btn");
                    leftBtn.setAlpha(0.6f);
                    leftBtn.setEnabled(false);
                    leftBtn.setTag("DISABLED");
                    leftBtn.setOnTouchListener(null);
                } else {
                    ImageView leftBtn = (ImageView) fragment.findCachedView(R.id.left_btn);
                    Intrinsics.checkNotNullExpressionValue(leftBtn, "left_btn");
                    ViewHelper.resetPressEffect(leftBtn);
                }

                // The last index comes from the months list, so 12 months gives 11. With a single
                // month, index 0 disables both arrows.
                int lastIndex = fragment.getViewModel().months.size() - 1;
                if (index == lastIndex) {
                    ImageView rightBtn = (ImageView) fragment.findCachedView(R.id.right_btn);
                    Intrinsics.checkNotNullExpressionValue(rightBtn, "right_btn");
                    rightBtn.setAlpha(0.6f);
                    rightBtn.setEnabled(false);
                    rightBtn.setTag("DISABLED");
                    rightBtn.setOnTouchListener(null);
                } else {
                    ImageView rightBtn = (ImageView) fragment.findCachedView(R.id.right_btn);
                    Intrinsics.checkNotNullExpressionValue(rightBtn, "right_btn");
                    ViewHelper.resetPressEffect(rightBtn);
                }
                return;
            case 2:
                DailyDetailViewModel dailyViewModel = (DailyDetailViewModel) target;
                Resource resource = (Resource) t;
                Intrinsics.checkNotNullParameter(dailyViewModel, "this$0");
                // Once the state holds a Success, later values are ignored, so this observer never
                // replaces a success with a loading or error state.
                if (!(dailyViewModel.combinedState.getValue() instanceof Resource.Success)) {
                    dailyViewModel.combinedState.setValue(resource);
                }
                return;
            // Kind 1 receives the selected day number.
            case 1:
                DailyDetailFragment dailyDetailFragment = (DailyDetailFragment) target;
                Integer day = (Integer) t;
                // The label is written only on the page of the selected month. For example, day 7
                // with 30 days gives "7/30".
                if (Intrinsics.areEqual(
                        dailyDetailFragment.getDetailViewModel().selectedMonth.getValue(),
                        dailyDetailFragment.getDailyViewModel().month)) {
                    dailyDetailFragment.getDetailViewModel().numberText.setValue(
                            day + "/" + dailyDetailFragment.getDailyViewModel().daysInMonth);
                }
                return;
            // Kind 0 binds a String to the TextView.
            case 0:
                TextView textView = (TextView) target;
                String text = (String) t;
                Intrinsics.checkNotNullParameter(textView, "$this_bindText");
                // A null string is shown as empty text, which clears any earlier value.
                textView.setText(text == null ? "" : text);
                return;
        }
    }

    public BindingObserver(TextView textView) {
        this.kind = 0;
        this.target = textView;
    }

    public BindingObserver(DailyDetailFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public BindingObserver(DailyDetailViewModel viewModel) {
        this.kind = 2;
        this.target = viewModel;
    }

    public BindingObserver(DailyDialogFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    public BindingObserver(CategoryDetailFragment categoryDetailFragment) {
        this.kind = 4;
        this.target = categoryDetailFragment;
    }

    public BindingObserver(PackDetailViewModel packDetailViewModel) {
        this.kind = 5;
        this.target = packDetailViewModel;
    }
}
