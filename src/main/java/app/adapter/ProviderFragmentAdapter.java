/*
 * ViewPager2 adapter whose pages come from FragmentProvider factories, one per page, with the page
 * count taken from providers. createFragment looks up a fragment by position in fragments and
 * calls the provider only when that slot is null. It stores the result, so later calls for that
 * position return the same instance. Item ids equal positions, and containsItem accepts an id only
 * when it indexes fragments. fragments must therefore hold a slot, possibly null, for each
 * provider.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.seltevex.EpgChannelFragment;

import java.util.ArrayList;

public class ProviderFragmentAdapter extends FragmentStateAdapter {

    public interface FragmentProvider {
        EpgChannelFragment create();
    }

    public final ArrayList<FragmentProvider> providers = new ArrayList<>();
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public ProviderFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemCount() {
        return providers.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        ArrayList<Fragment> list = this.fragments;
        Fragment fragment = list.get(position);

        // fragments are created lazily by their provider
        if (fragment == null) {
            fragment = providers.get(position).create();
            list.set(position, fragment);
        }

        list.size();

        return fragment;
    }
}
