/*
 * Returns one fragment per selection id, created on first request and then reused from a static
 * map that nothing here ever clears; only id 2 is handled, and it creates an InstallFragment.
 */
package com.mivinex.huhutong.view.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment工厂
 */
public class FragmentFactory {
    private static Map<Integer, Fragment> fragments = new HashMap<>();
    private static Fragment currentFragment = null;

    public static Fragment getFragment(int selectedId) {
        currentFragment = fragments.get(selectedId);
        if (currentFragment == null) {
            switch (selectedId) {
                case 2:
                    currentFragment = new InstallFragment();
                    break;

                // Any other id returns null and nothing is cached, so each later request for it
                // tries again.
                default:
                    break;
            }
            if (currentFragment != null) {
                fragments.put(selectedId, currentFragment);
            }
        }
        return currentFragment;
    }

}
