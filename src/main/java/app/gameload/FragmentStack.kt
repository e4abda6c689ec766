/*
 * Keeps a shared, ordered list of the app's stacked screen fragments, oldest first and the one in
 * front last, and derives screen-name strings and a title from it. push appends a fragment and
 * pauses the one that was on top along with its whole child-fragment tree. pop removes a fragment
 * and resumes whatever is then on top. The name lookups inspect the top or second-from-top entry:
 * MainFragment by its selected tab, PuzzleGameFragment by whether its session is completed, and
 * anything else through the screenNames class map. hideFragmentsBelowGame and showBackFragments
 * hide or show every entry below the top through the activity's fragment manager.
 */
package app.gameload

import android.util.Log

import androidx.fragment.app.FragmentManager
import app.base.BaseFragment
import app.daily.DailyDialogFragment
import app.difficulty.DifficultChooseDialog
import app.discovery.DiscoveryFragment
import app.inprogress.PackDetailFragment as InProgressPackDetailFragment
import app.jigsaw.game.PuzzleGameFragment
import app.main.MainFragment
import app.mywork.MyWorkFragment
import app.packdetail.PackDetailFragment
import app.preview.FinishPreviewFragment
import app.splash.SplashFragment
import com.minovex.game.mobile.func.MainActivity
import library.LibraryFragment
import logging.Logger2

object FragmentStack {
    /**
     * Index 0 is the oldest screen and the last element is the front one. push does not check for
     * duplicates, so the same fragment can appear twice, and pop then removes only its first
     * occurrence.
     */
    @JvmField
    val fragmentList: ArrayList<BaseFragment> = ArrayList()

    /**
     * With one entry nothing is paused. Otherwise the previous top, now at size - 2, gets onPause
     * called directly rather than through a FragmentManager transaction, and dispatchPause then
     * walks its children.
     */
    fun push(fragment: BaseFragment) {
        // Log the caller's stack trace at verbose level
        val stackTraceElements = Thread.currentThread().stackTrace
        for (element in stackTraceElements) {
            Logger2.log(Log.VERBOSE, "stackTrace11", element.toString())
        }
        fragmentList.add(fragment)
        if (fragmentList.size > 1) {
            val lastFragment = fragmentList[fragmentList.size - 2]
            lastFragment.onPause()
            dispatchPause(lastFragment.childFragmentManager, true)
        }
    }

    /**
     * If the fragment is not in the list, nothing is removed, but the current top is still
     * resumed. An empty list after removal skips the resume.
     */
    fun pop(fragment: BaseFragment) {
        fragmentList.remove(fragment)
        if (fragmentList.size > 0) {
            val top = fragmentList.last()
            top.onResume()
            dispatchPause(top.childFragmentManager, false)
        }
    }

    /**
     * For example, with [Main, Game] this names Main. Fewer than two entries give null.
     */
    @JvmStatic
    @JvmName("getPreviousScreenName")
    fun previousScreenName(): String? {
        return if (fragmentList.isNotEmpty() && fragmentList.size > 1) {
            val previousFragment = fragmentList[fragmentList.size - 2]
            when (previousFragment) {
                is MainFragment -> {
                    // Tabs 0 and 1 have fixed names. Any other tab reads fragments[2] and uses its
                    // own name only when that is a MyWorkFragment, otherwise null.
                    when (previousFragment.selectedTab) {
                        0 -> "library_scr"
                        1 -> "discovery_scr"
                        else -> {
                            when (val fragment = previousFragment.fragments[2]) {
                                is MyWorkFragment -> {
                                    fragment.getCurrentScreenName()
                                }
                                else -> {
                                    null
                                }
                            }
                        }
                    }
                }
                is PuzzleGameFragment -> {
                    if (previousFragment.gameSession.state.completed) {
                        "game_finish_scr"
                    } else {
                        "game_scr"
                    }
                }
                else -> {
                    // The lookup uses the exact runtime class, so unmapped classes and subclasses
                    // of mapped ones give null.
                    screenNames[previousFragment.javaClass]
                }
            }
        } else {
            null
        }
    }

    fun getTopFragment(): BaseFragment? {
        return if (fragmentList.size > 0) {
            fragmentList.last()
        } else {
            null
        }
    }

    /**
     * Applies the same rules as previousScreenName to the last entry, so a single-entry list still
     * yields a name.
     */
    @JvmStatic
    fun currentScreenName(): String? {
        return if (fragmentList.isNotEmpty() && fragmentList.size >= 1) {
            val currentFragment = fragmentList[fragmentList.size - 1]
            when (currentFragment) {
                is MainFragment -> {
                    when (currentFragment.selectedTab) {
                        0 -> "library_scr"
                        1 -> "discovery_scr"
                        else -> {
                            when (val fragment = currentFragment.fragments[2]) {
                                is MyWorkFragment -> {
                                    fragment.getCurrentScreenName()
                                }
                                else -> {
                                    null
                                }
                            }
                        }
                    }
                }
                is PuzzleGameFragment -> {
                    if (currentFragment.gameSession.state.completed) {
                        "game_finish_scr"
                    } else {
                        "game_scr"
                    }
                }
                else -> {
                    screenNames[currentFragment.javaClass]
                }
            }
        } else {
            null
        }
    }

    /**
     * Needs at least two entries, so a lone screen gives null. A MainFragment on tab 0 gives null,
     * any other tab gives its discovery category id, and every other fragment gives its pageTag.
     */
    fun currentTitle(): String? {
        return if (fragmentList.isNotEmpty() && fragmentList.size > 1) {
            val currentFragment = fragmentList[fragmentList.size - 1]
            when (currentFragment) {
                is MainFragment -> if (currentFragment.selectedTab == 0) {
                    null
                } else {
                    currentFragment.getDiscoveryCategoryId()
                }
                else -> currentFragment.pageTag
            }
        } else {
            null
        }
    }

    /**
     * 进入游戏：销毁非游戏页面
     */
    @JvmStatic
    fun hideFragmentsBelowGame(activity: MainActivity) {
        // An empty list gives a null top and returns here, before subList(0, size - 1) could go
        // out of range.
        if (getTopFragment() !is PuzzleGameFragment)
            return
        // Each lower entry is hidden in its own transaction, committed with state loss allowed.
        val forRemove = fragmentList.subList(0, fragmentList.size - 1)
        for (item in forRemove) {
            activity.supportFragmentManager.beginTransaction().hide(item)
                .commitAllowingStateLoss()
        }
        // Removes the lowest PuzzleGameFragment below the top from both the list and the activity,
        // then stops. A PackDetail or in-progress detail screen directly before it also goes, but
        // only when the game sits strictly between the first and last lower entries. For example,
        // [Main, Detail, Game, X, Game'] becomes [Main, X, Game'].
        for ((i, item) in fragmentList.subList(0, fragmentList.size - 1).withIndex()) {
            if (item !is PuzzleGameFragment)
                continue
            if (i > 0 && i < fragmentList.subList(0, fragmentList.size - 1).size - 1) {
                val preItem = fragmentList[i - 1]
                if (preItem is PackDetailFragment || preItem is InProgressPackDetailFragment) {
                    fragmentList.remove(preItem)
                    activity.removeFragment(preItem, false)
                }
            }
            fragmentList.remove(item)
            activity.removeFragment(item, false)
            break
        }
    }

    /**
     * 退出游戏：显示所有Fragment
     */
    fun showBackFragments(activity: MainActivity) {
        // Expects a non-empty list, since subList(0, size - 1) with no entries is out of range.
        for (item in fragmentList.subList(0, fragmentList.size - 1)) {
            activity.supportFragmentManager.beginTransaction().show(item).commitAllowingStateLoss()
        }
    }

    /**
     * Depth first: each non-null child gets onPause or onResume called directly, then its own
     * children are visited.
     */
    private fun dispatchPause(fragmentManager: FragmentManager, isPause: Boolean) {
        fragmentManager.fragments.forEach { subFragment ->
            if (subFragment != null) {
                if (isPause)
                    subFragment.onPause()
                else
                    subFragment.onResume()
                dispatchPause(subFragment.childFragmentManager, isPause)
            }
        }
    }

    /**
     * Exact-class fallback names for the lookups above. The PuzzleGameFragment entry is reached
     * only through this map's own callers, because the lookups handle that class before falling
     * back.
     */
    @JvmField
    val screenNames = hashMapOf<Class<*>, String>(
        SplashFragment::class.java to "splash_scr",
        DiscoveryFragment::class.java to "discovery_scr",
        DailyDialogFragment::class.java to "daily_scr",
        PackDetailFragment::class.java to "collection_detail_scr",
        InProgressPackDetailFragment::class.java to "in_progress_scr",
        PuzzleGameFragment::class.java to "game_scr",
        DifficultChooseDialog::class.java to "select_diff_scr",
        LibraryFragment::class.java to "library_scr",
        FinishPreviewFragment::class.java to "big_pic_scr"
    )
}
