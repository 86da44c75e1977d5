/*
 * Creates the five main-screen fragments on first request and caches them by position in a static
 * map, so later calls with the same position return the same instance for the life of the process.
 */
package cn.selvolix.tiger.factory;

import android.support.v4.app.Fragment;

import cn.selvolix.tiger.ui.fragment.main.HandleAffairsFragment;
import cn.selvolix.tiger.ui.fragment.main.HomePageFragment;
import cn.selvolix.tiger.ui.fragment.main.MineFragment;
import cn.selvolix.tiger.ui.fragment.main.SCMFragment;
import cn.selvolix.tiger.ui.fragment.main.TaxFragment;

import java.util.HashMap;

public class FragmentFactory {
    /**
     * Static, so it is shared by every caller, and no entry is ever removed here.
     */
    private static HashMap<Integer, Fragment> sHashMap = new HashMap<>();

    public static Fragment getInstance(int position) {
        Fragment fragment = null;
        // The null test means a cached null from an unknown position does not block a later pass
        // through the switch.
        if (sHashMap.containsKey(position) && sHashMap.get(position) != null) {
            fragment = sHashMap.get(position);
        } else {
            switch (position) {
                case 0:
                    fragment = new HomePageFragment();
                    break;
                case 1:
                    fragment = new SCMFragment();
                    break;
                case 2:
                    fragment = new TaxFragment();
                    break;
                case 3:
                    fragment = new HandleAffairsFragment();
                    break;
                case 4:
                    fragment = new MineFragment();
                    break;
            }
            // A position outside 0 to 4 matches no case, so null is stored and returned.
            sHashMap.put(position, fragment);
        }
        return fragment;
    }
}
