/*
 * Backs a pager with a caller-supplied list of fragments. The count and the items are read
 * straight from that list, which is stored as given.
 */
package app.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment 切换适配器
 **/
public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * This initial empty list is always replaced by the constructor argument.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the visible fragment reaches resumed; the others stop at
        // started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
