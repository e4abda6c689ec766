package com.minovex.game.mobile.func

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.base.BaseFragment
import app.splash.SplashFragment
import com.minovex.game.mobile.R
import com.minovex.game.mobile.base.JPBaseActivity

/**
 * The app's one activity: every screen is a fragment added on top of the others in main_container.
 * main_cover lies over them all and, while visible, takes the touches.
 */
class MainActivity : JPBaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun initViews(savedInstanceState: Bundle?) {
        showFragment(SplashFragment())
    }

    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.main_container, fragment)
            .commitAllowingStateLoss()
    }

    fun removeFragment(fragment: Fragment, isAnimate: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (isAnimate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }
        transaction.remove(fragment).commitAllowingStateLoss()
    }

    fun hideMainCover() {
        findViewById<View>(R.id.main_cover).visibility = View.GONE
    }

    /** While locked, main_cover lies over every screen and takes the touches. */
    fun setLockMode(fragment: Fragment, locked: Boolean) {
        findViewById<View>(R.id.main_cover).visibility = if (locked) View.VISIBLE else View.GONE
    }

    /** Entering a game shows no ad before it, so the cover put up for the entry comes down. */
    fun noadsDone() {
        hideMainCover()
    }

    /** Back goes to the top screen, which closes itself (the main screen finishes the activity). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val top = supportFragmentManager.fragments.filterIsInstance<BaseFragment>().lastOrNull()
        if (top != null) {
            top.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
