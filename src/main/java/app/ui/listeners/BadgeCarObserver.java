/*
 * A single Observer class that serves two targets, chosen by the kind set at construction. target
 * is cast to the type that kind expects, so a mismatched pair throws ClassCastException. Other
 * kinds ignore changes.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.badge.BadgeDrawable;
import app.ui.screens.ListFragment;
import com.cybedex.driver2.ui.main.MainActivity;

import java.util.Map;

/**
 * Observer picked by kind. Kind 0 stops a balance list's refresh once its pages are exhausted.
 * Kind 1 shows a MainActivity's tab badges (tab index to count; 0 hides the badge).
 */
public final class BadgeCarObserver implements Observer {

    public final int kind;
    public final Object target;

    public BadgeCarObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (kind) {
            case 0: {
                ((ListFragment) this.target).stopRefresh();
                return;
            }
            case 1: {
                final MainActivity activity = (MainActivity) this.target;
                final Map<Integer, Integer> badges = (Map<Integer, Integer>) obj;
                // Skips when no map arrived or the activity's view binding is gone.
                if (badges == null || activity.binding == null) return;
                for (Map.Entry<Integer, Integer> entry : badges.entrySet()) {
                    // Positions with no menu id get no badge.
                    final Integer menuId = activity.menuIdForPosition(entry.getKey());
                    if (menuId == null) continue;
                    final BadgeDrawable badge = activity.binding.navigation.getOrCreateBadge(menuId);
                    badge.setNumber(entry.getValue());
                    // Example: {2: 3} shows 3 on the tab that position 2 maps to, while {2: 0}
                    // keeps that badge but hides it.
                    badge.setVisible(entry.getValue() > 0);
                }
                return;
            }
            default:
        }
    }
}
