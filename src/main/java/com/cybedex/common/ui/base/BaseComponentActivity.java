/*
 * A fragment-hosting screen built on BaseActivity, with a toolbar. onCreate inflates the layout
 * and checks for each required view. It wires the coordinator layout into the base snackbar
 * support and binds a MapViewModel whose message and toolbar streams drive the screen. An intent
 * extra "fragment" names the first fragment to show. Menu flags decide which toolbar items appear,
 * and every item click, including Home, is published to the view model.
 */
package com.cybedex.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import databinding.ActivityBaseComponentBinding;
import app.session.SessionManager;
import app.ui.screens.ActivityEventObserver;
import app.ui.screens.MapViewModel;
import app.ui.screens.RideCounterObserver;
import app.ui.screens.ToolbarStopMenuObserver;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

public class BaseComponentActivity extends BaseActivity {

  public static final int COMPONENT_DEFAULT_VALUE = 0;
  /**
   * Set in onCreate; null before that.
   */
  public ActivityBaseComponentBinding binding;
  /**
   * Read only when the menu is created. After changing any of these flags, the menu must be
   * rebuilt, for example with invalidateOptionsMenu, for the change to show.
   */
  public boolean addMenuEnabled;
  public boolean overflowMenuEnabled;
  public boolean saveMenuEnabled;

  /**
   * Stores the model in the inherited field, which showDialogFromEvent and onOptionsItemSelected
   * rely on, then observes its message and toolbar streams for this activity's lifetime.
   */
  public void bindViewModel(MapViewModel mapViewModel) {
    this.viewModel = mapViewModel;
    mapViewModel.messages.observe(this, new ActivityEventObserver(this));
    mapViewModel.toolbar.observe(this, new ToolbarStopMenuObserver(this, 0));
  }

  @Override
  public void onBackPressed() {
    // Walks back through the fragment stack and finishes only at the last entry, unlike the base
    // behaviour of always finishing.
    this.goBack(false);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Inflated by hand, with a check for each required view. A missing ID throws a
    // NullPointerException that names the resource.
    View root = LayoutInflater.from(this).inflate(R.layout.activity_base_component, null, false);
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(root, R.id.fragment_container);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.fragment_container));
    }
    // The root is itself the coordinator layout, so it is passed to the binding both as root and
    // as coordinatorLayout.
    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
    Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.toolbar));
    }
    AnnouncementDividerView toolbarDivider = ViewBindings.findChildViewById(root, R.id.toolbar_divider);
    if (toolbarDivider == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.toolbar_divider));
    }
    CustomTypefaceTextView toolbarTitle = ViewBindings.findChildViewById(root, R.id.toolbar_title);
    if (toolbarTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.toolbar_title));
    }
    binding = new ActivityBaseComponentBinding(rootLayout, fragmentContainer, rootLayout, toolbar, toolbarDivider, toolbarTitle);
    setContentView(rootLayout);
    // Gives the base class a host for the network-error snackbar; before this it stays null and
    // the snackbar is skipped.
    super.coordinatorLayout = binding.coordinatorLayout;
    // Binds only when no model was set earlier, so a model bound before this point is kept.
    if (viewModel == null) {
      bindViewModel(new ViewModelProvider(this).get(MapViewModel.class));
    }
    this.setSupportActionBar(binding.toolbar);
    // Clears the default title, leaving titles to toolbar_title.
    this.setTitle("");
    Bundle intentBundle = getIntent().getExtras();
    // The whole extras bundle becomes the fragment's arguments, so extras such as "animation"
    // apply to it too.
    if (intentBundle != null && intentBundle.containsKey("fragment")) {
      binding.toolbar.setVisibility(View.VISIBLE);
      this.showFragmentByName(intentBundle.getString("fragment"), intentBundle);
    }
    SessionManager.getInstance().loggedInLiveData.observe(this, new RideCounterObserver(this, 0));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Each of the three items is shown and enabled only when its flag is true. A missing item is
    // skipped.
    this.getMenuInflater().inflate(R.menu.settings_toolbar_menu, menu);
    MenuItem addItem = menu.findItem(R.id.add_menu_item);
    MenuItem saveItem = menu.findItem(R.id.save_menu_item);
    MenuItem overflowItem = menu.findItem(R.id.overflow_menu_item);
    if (addItem != null) {
      addItem.setVisible(addMenuEnabled);
      addItem.setEnabled(addMenuEnabled);
    }
    if (overflowItem != null) {
      overflowItem.setVisible(overflowMenuEnabled);
      overflowItem.setEnabled(overflowMenuEnabled);
    }
    if (saveItem != null) {
      saveItem.setVisible(saveMenuEnabled);
      saveItem.setEnabled(saveMenuEnabled);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int itemId = menuItem.getItemId();
    // Home first navigates back and still falls through, so the model receives it like any other
    // item.
    if (itemId == android.R.id.home) {
      this.goBack(false);
    }
    viewModel.menuItemClicks.setValue(menuItem);
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
