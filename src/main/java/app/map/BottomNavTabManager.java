/*
 * Holds two LiveData that the tabs observe: tabState for the selected tab, and tabLive for the
 * badges.
 */
package app.map;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen's bottom navigation state shared with the tabs: the selected tab, and the badge
 * count of each tab (tab index to count; 0 shows no badge).
 */
public class BottomNavTabManager {
    public static BottomNavTabManager instance;

    public final MutableLiveData<Integer> tabState = new MutableLiveData<>();
    public final MutableLiveData<Map<Integer, Integer>> tabLive = new MutableLiveData<>(new HashMap<>());

    public void setBadge(int tab, int count) {
        // Copies the current map and posts the copy, so a map an observer already holds is never
        // changed under it. setValue means this must run on the main thread.
        Map<Integer, Integer> badges = new HashMap<>(tabLive.getValue());
        badges.put(tab, count);
        tabLive.setValue(badges);
    }
}
