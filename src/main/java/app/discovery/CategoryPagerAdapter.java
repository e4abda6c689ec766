/*
 * ViewPager2 adapter that shows one CategoryDetailFragment per category, handing each fragment its
 * category id in a Bundle under the key "ID". Item ids are the hashCode of the category id, and
 * containsItem scans the current list for that hash. ViewPager2 uses the pair to decide which
 * saved fragments still match a category after the list changes.
 */
package app.discovery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.minovex.game.mobile.retrofit.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class CategoryPagerAdapter extends FragmentStateAdapter {

    public List<CategoryBean> categories = new ArrayList<>();

    public CategoryPagerAdapter(@NonNull Fragment fragment, List<CategoryBean> list  ) {
        super(fragment);
        // The given list itself replaces the default empty list, so getItemCount and
        // createFragment read whatever that list holds at call time.
        this.categories = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // 根据位置创建对应的 Fragment
        String id = categories.get(position).getId();
        // A category with a null id fails here with an exception before any fragment is built.
        Intrinsics.checkNotNullParameter(id, "id");
        Fragment fragment = new CategoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    // Pages are keyed by category id, so a changed list gets new pages and not the old ones.
    @Override
    public long getItemId(int position) {
        return categories.get(position).getId().hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan, so each lookup costs one hashCode call per category in the list.
        for (CategoryBean category : categories) {
            if (category.getId().hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
