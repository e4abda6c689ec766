/*
 * ViewPager2 adapter with exactly two pages: position 0 creates a MyWorkPuzzlesFragment and
 * position 1 creates a MyWorkPacksFragment.
 */
package puzzles.collection.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.mywork.MyWorkPacksFragment;
import app.mywork.MyWorkPuzzlesFragment;

public class PuzzleCollectionPagerAdapter extends FragmentStateAdapter {

    public PuzzleCollectionPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Every position other than 0 yields the packs page; FragmentStateAdapter asks only for
        // positions below getItemCount.
        if (position == 0) {
            return new MyWorkPuzzlesFragment();
        } else {
            return new MyWorkPacksFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
