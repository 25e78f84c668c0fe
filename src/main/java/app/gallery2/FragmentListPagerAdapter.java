package app.gallery2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem still needs fragments set or it throws
        // NullPointerException.
        if (null == fragments)
            return 0;
        else
            return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
