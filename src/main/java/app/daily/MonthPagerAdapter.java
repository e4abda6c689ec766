/*
 * ViewPager2 adapter that creates one DailyDetailFragment per month id and passes the id in its
 * arguments under "monthStr".
 */
package app.daily;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class MonthPagerAdapter extends FragmentStateAdapter {

    /**
     * Replaced by the list given to the constructor, whose size sets the page count.
     */
    public List<String> ids = new ArrayList<>();

    public MonthPagerAdapter(@NonNull Fragment fragment, List<String> ids) {
        super(fragment);
        this.ids = ids;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position indexes ids directly; a null entry makes checkNotNullParameter throw.
        String params = ids.get(position);
        Intrinsics.checkNotNullParameter(params, "id");
        Fragment fragment = new DailyDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("monthStr",params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

}
