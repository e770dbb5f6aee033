/*
 * Holds a fragment array, its manager and the selected index, and builds a tag for a fragment from
 * its class name and its position in the array.
 */
package ui;

import androidx.fragment.app.Fragment;

public final class FragmentSwitcher {
    public Fragment[] fragments;
    public int count;
    public androidx.fragment.app.FragmentManager fragmentManager;
    public int selectedIndex = -1;

    public final String makeTag(final Fragment fragment) {
        int index;
        if (fragment == null ) return null;


        // A fragment missing from the array, or a null array, yields index -1; a Foo at position 2
        // gives "FragmentSwitcher-Foo-2".
        index = -1;
        if (fragments != null) {
            for (int i = 0; i < fragments.length; i++) {
                if (fragment == fragments[i]) {
                    index = i; break;
                }
            }
        }
        return "FragmentSwitcher" + '-' + fragment.getClass().getSimpleName() + '-' + index;
    }
}
