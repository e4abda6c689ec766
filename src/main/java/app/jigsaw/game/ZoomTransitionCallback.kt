/*
 * Serves as one callback type with three behaviours, chosen by the constructor used. For a puzzle
 * game fragment, it takes the on-screen rectangle of the puzzle's thumbnail, or null. With a
 * rectangle, it first highlights the matching picture in the list of the screen underneath the
 * game. It then fades the game's chrome and shrinks and moves the game view onto that rectangle,
 * and ZoomTransitionEndAction takes over when the zoom ends. For the two ad types, it only passes
 * the argument to a static method on the target's class.
 */
package app.jigsaw.game

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.minovex.game.mobile.R
import com.minovex.game.mobile.func.MainActivity
import com.mobilefuse.sdk.MobileFuseImpl
import com.mobilefuse.sdk.exception.Either
import com.mobilefuse.sdk.mraid.MraidAdRenderer
import app.adsdk.ZoomTransitionEndAction
import app.ads2.AdUtils
import app.daily.DailyDetailFragment
import app.daily.DailyDialogFragment
import app.gameload.Resource
import app.gameload.FragmentStack
import app.main.MainFragment
import app.mywork.MyWorkFragment
import app.mywork.MyWorkPuzzlesFragment
import app.packdetail.PackDetailFragment
import app.packdetail.PictureAdapter
import app.ui2.findCurrentFragment
import library.LibraryBannerAdapter
import library.LibraryFragment
import library.ListItem

/**
 * The kind code is set only by the matching public constructor, so invoke can rely on it when
 * casting target back to its real type.
 */
class ZoomTransitionCallback private constructor(
    // 0: PuzzleGameFragment, 1: MobileFuseImpl, 2: MraidAdRenderer
    private val kind: Int,
    private val target: Any
) : Function1<Any?, Any?> {

    constructor(target: MobileFuseImpl) : this(1, target)

    constructor(target: MraidAdRenderer) : this(2, target)

    constructor(target: PuzzleGameFragment) : this(0, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val target = this.target as PuzzleGameFragment
                val rect = arg as Rect?
                if (rect == null) {
                    // Without a rectangle there is nothing to zoom back to, so the fragment is
                    // marked as exiting and navigates back directly, skipping both the highlight
                    // and the zoom steps.
                    target.isExiting = true
                    target.navigateBack()
                } else {
                    val picId = target.gameEntity.getPicId()
                    // The entry at size - 2 is treated as the screen underneath the game; with
                    // fewer than two entries the highlight step is skipped, but the zoom below
                    // still runs.
                    val fragmentList = FragmentStack.fragmentList
                    if (fragmentList.size > 1) {
                        val previous = fragmentList[fragmentList.size - 2]
                        if (previous is PackDetailFragment) {
                            val state = previous.viewModel.paintsMediator.value
                            if (state is Resource.Success) {
                                // Linear scan of the loaded pictures: the first id equal to picId
                                // becomes the selected row with highlight mode 0, and only that
                                // row is rebound. Nothing is highlighted if the state is not
                                // Success or no id matches.
                                for ((index, value) in state.data.withIndex()) {
                                    if (value.id == picId) {
                                        val adapter =
                                            (previous.findCachedView(R.id.recycler_view) as RecyclerView).adapter as PictureAdapter
                                        adapter.selectedPosition = index
                                        adapter.highlightMode = 0
                                        adapter.notifyItemChanged(index)
                                        break
                                    }
                                }
                            }
                        } else if (previous is DailyDialogFragment) {
                            val viewPager = previous.findCachedView(R.id.view_pager) as ViewPager2
                            // The cast throws if the page currently shown in the pager is not a
                            // DailyDetailFragment.
                            val currentFragment = viewPager.findCurrentFragment(
                                previous.childFragmentManager
                            ) as DailyDetailFragment
                            val state = currentFragment.dailyViewModel.combinedState.value
                            if (state is Resource.Success) {
                                for ((index, value) in state.data.withIndex()) {
                                    if (value.id == picId) {
                                        val adapter = (currentFragment.requireView().findViewById<View>(R.id.recycler_view) as RecyclerView)
                                            .adapter as PictureAdapter
                                        adapter.selectedPosition = index
                                        adapter.highlightMode = 0
                                        adapter.notifyItemChanged(index)
                                        break
                                    }
                                }
                            }
                        } else if (previous is MainFragment) {
                            val currentFragment = previous.fragments[previous.selectedTab]
                            if (currentFragment is LibraryFragment) {
                                // The scan starts at the first visible position but never below 2,
                                // so positions 0 and 1 are never checked; for example, with first
                                // visible 0 and last visible 7, positions 2 to 7 are scanned.
                                var i = currentFragment.gridManager.findFirstVisibleItemPosition().coerceAtLeast(2)
                                // Holds the last visible position, which is the inclusive upper
                                // bound of the scan.
                                val visibleCount = currentFragment.gridManager.findLastVisibleItemPosition()
                                // The search runs only when the start is at or below the last
                                // visible position.
                                if (i <= visibleCount) {
                                    while (i in 0..visibleCount) {
                                        val adapter = (currentFragment.requireView().findViewById<View>(R.id.puzzles_rv) as RecyclerView)
                                            .adapter as LibraryBannerAdapter
                                        val item = adapter.getItemAt(i)
                                        // Only PictureItem entries are compared, and other item
                                        // kinds are stepped over. A match sets highlightedPosition
                                        // to the row and resets selectedPosition to 0, unlike the
                                        // PictureAdapter branches, which select the row itself.
                                        if (item is ListItem.PictureItem && picId == item.picture.id) {
                                            adapter.highlightedPosition = i
                                            adapter.selectedPosition = 0
                                            adapter.notifyItemChanged(i)
                                            break
                                        }
                                        i++
                                    }
                                }
                            } else if (currentFragment is MyWorkFragment) {
                                val viewPager = currentFragment.findCachedView(R.id.my_work_viewpager) as ViewPager2
                                val fragment = viewPager.findCurrentFragment(currentFragment.childFragmentManager)
                                if (fragment is MyWorkPuzzlesFragment) {
                                    // Uses the same bounded scan as the library branch, here over
                                    // the current my-work page's grid and its PictureAdapter.
                                    var i = fragment.gridManager.findFirstVisibleItemPosition().coerceAtLeast(2)
                                    val visibleCount = fragment.gridManager.findLastVisibleItemPosition()
                                    if (i <= visibleCount) {
                                        while (i in 0..visibleCount) {
                                            val adapter = (fragment.requireView().findViewById<View>(R.id.recycler_view) as RecyclerView)
                                                        .adapter as PictureAdapter
                                            val picture = adapter.getPictureAt(i)
                                            if (picId == picture.id) {
                                                adapter.selectedPosition = i
                                                adapter.highlightMode = 0
                                                adapter.notifyItemChanged(i)
                                                break
                                            }
                                            i++
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The activity is fetched before the animations start, while the fragment is
                    // still attached, and handed to the end action together with the fragment.
                    val activity = target.requireActivity() as MainActivity
                    // Scales the puzzle image down to the thumbnail's height; for example, a
                    // rectangle of height 199 over an 800 px image gives (199 + 1) / 800 = 0.25.
                    val scale = (rect.height() + 1) * 1.0f / target.puzzleImageView.height
                    // Fade the background from opaque black to transparent
                    val animator = ObjectAnimator.ofInt(target.rootLayout, "backgroundColor", -16777216, 0)
                    animator.setEvaluator(ArgbEvaluator())
                    // The background, controls and list fade over 200 ms, so they are gone well
                    // before the 500 ms zoom and move finish.
                    animator.duration = 200
                    animator.start()
                    target.controlsLayout.animate().alpha(0.0f).setDuration(200)
                        .setInterpolator(AdUtils.createStandardInterpolator()).start()
                    target.recyclerContainer.animate().alpha(0.0f).setDuration(200)
                        .setInterpolator(AdUtils.createStandardInterpolator()).start()
                    // Only this scale animation carries the end action, so ZoomTransitionEndAction
                    // runs once the zoom has finished.
                    target.zoomLayout.animate().scaleX(scale).scaleY(scale).setDuration(500)
                        .setInterpolator(AdUtils.createStandardInterpolator())
                        .withEndAction(
                            ZoomTransitionEndAction(
                                target, activity
                            )
                        )
                        .start()
                    // The translation moves the root's center onto the rectangle's center; with a
                    // 1080x1920 root and a rectangle centered at (270, 400), the shift is (270 -
                    // 540, 400 - 960) = (-270, -560).
                    val widthF = target.rootLayout.width * 0.5f
                    val heightF = target.rootLayout.height * 0.5f
                    val centerX = (rect.left + rect.right) * 0.5f
                    val centerY = (rect.top + rect.bottom) * 0.5f
                    target.rootLayout.animate()
                        .translationX(centerX - widthF)
                        .translationY(centerY - heightF)
                        .setInterpolator(AdUtils.createStandardInterpolator())
                        .setDuration(500)
                        .start()
                }
                return null
            }
            // The unchecked cast is not verified here; the argument is passed on together with the
            // target, and the result is returned unchanged.
            1 -> return MobileFuseImpl.a(target as MobileFuseImpl, arg as Either<Nothing, Nothing>)
            else -> return MraidAdRenderer.c(target as MraidAdRenderer, arg as Throwable)
        }
    }
}
