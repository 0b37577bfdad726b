/*
 * Observes LiveData and hands each new value to one of five handlers chosen by kind, casting both
 * target and value to the types that handler expects. Kind 0 turns a NavigationEvent into a
 * restart, a login start, or a forward or back navigation on a BaseLoginActivity. Kind 1 starts or
 * stops RideManager polling from a Boolean. Kind 2 shows a PaymentMethod in the QuickPayFragment's
 * payment view, and kind 3 refreshes MainActivity's badge, toolbar stats, map and referrals menu
 * from an Account. Any other kind hands a Document to a DocumentFragment, and the handlers share
 * no state beyond their target.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationBarView;
import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.ui.login.BaseLoginActivity;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.Stats;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.view.PaymentItemV2View;
import com.cybedex.driver2.view.ToolbarView;

import app.binding.FragmentQuickPayBinding;
import app.binding.ActivityMainBinding;
import app.map.BottomNavTabManager;
import app.map.RideManager;
import app.ui.listeners.QuickPayFragment;
import settings.DocumentFragment;

public final class DataObserver implements Observer {
    // Selects which of the bundled handlers runs.
    public final int kind;
    /**
     * Owner of the handler; its required type depends on kind and is checked only by the cast in
     * onChanged.
     */
    public final Object target;

    public DataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                BaseLoginActivity activity = (BaseLoginActivity) this.target;
                NavigationEvent event = (NavigationEvent) o;
                // Bundle keys are checked in order and only the first match acts: restart wins
                // over activity, and both win over the event's forward or back flags. An event
                // that matches none of these does nothing.
                if (event.getBundle().containsKey("restart")) {
                    // The intent is taken before finish, so the same activity starts again with
                    // its original extras.
                    Intent intent = activity.getIntent();
                    activity.finish();
                    activity.startActivity(intent);
                } else if (event.getBundle().containsKey("activity")) {
                    activity.onLoginStarted();
                } else if (event.isForwardNav()) {
                    activity.showFragment(event.getDestinationClass(), event.getBundle(), false);
                } else if (event.isBackNav()) {
                    activity.goBack(false);
                }
                break;
            }
            case 1: {
                RideManager manager = (RideManager) this.target;
                Boolean enabled = (Boolean) o;
                // Null counts as false, so a cleared value stops polling.
                if (enabled != null && enabled) {
                    manager.startPolling();
                } else {
                    manager.stopPolling();
                }
                break;
            }
            case 2: {
                QuickPayFragment fragment = (QuickPayFragment) this.target;
                PaymentMethod method = (PaymentMethod) o;
                FragmentQuickPayBinding binding = fragment.binding;
                // If the binding or the payment view is null, the update is dropped without any
                // error.
                if (binding != null) {
                    PaymentItemV2View paymentView = binding.paymentItem;
                    if (paymentView != null) {
                        paymentView.setPaymentMethod(method);
                        break;
                    }
                }
                break;
            }
            case 3: {
                MainActivity activity = (MainActivity) this.target;
                Account account = (Account) o;
                if (account != null) {
                    // Badge index 3 shows 1 when documents are invalid and is reset to 0 when they
                    // are valid, so each Account emission overwrites the previous badge.
                    if (!account.getDocumentsValid()) {
                        BottomNavTabManager manager = activity.mBottomNavTabManager;
                        manager.setBadge(3, 1);
                    } else {
                        BottomNavTabManager manager = activity.mBottomNavTabManager;
                        manager.setBadge(3, 0);
                    }
                    Stats stats = account.getStats();
                    if (stats != null) {
                        ActivityMainBinding mainBinding = activity.binding;
                        if (mainBinding != null) {
                            ToolbarView toolbar = mainBinding.toolbar;
                            if (toolbar != null) {
                                toolbar.setStats(stats);
                            }
                        }
                    }
                    // The map refresh runs for every non-null Account, whether or not stats were
                    // present.
                    activity.mapManager.refresh();
                    // Any non-null settings object hides the referrals entry. Its contents are not
                    // inspected, and nothing here makes the entry visible again.
                    if (account.getSettings() != null) {
                        ActivityMainBinding mainBinding = activity.binding;
                        MenuItem menuItem = null;
                        if (mainBinding != null) {
                            NavigationBarView navBar = mainBinding.navigation;
                            if (navBar != null) {
                                Menu menu = navBar.getMenu();
                                if (menu != null) {
                                    menuItem = menu.findItem(R.id.navigation_referrals);
                                }
                            }
                        }
                        if (menuItem != null) {
                            menuItem.setVisible(false);
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                DocumentFragment fragment = (DocumentFragment) this.target;
                Document document = (Document) o;
                // A null Document is ignored, so the fragment keeps its previous document.
                if (document != null) {
                    fragment.updateDocument(document);
                    break;
                }
                break;
            }
        }
    }
}
