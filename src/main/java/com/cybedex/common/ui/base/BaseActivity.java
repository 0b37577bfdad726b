/*
 * A base screen that hosts fragments in one container and keys each fragment by its class's
 * canonical name. That same name serves as the fragment's tag and as its back-stack entry name, so
 * showFragment, getCurrentFragment and goBack work together through the back stack. Results of
 * launched activities are handed to every registered listener, and request 3 is also forwarded as
 * a permission result. Observers set up in onCreate show or hide a network-error snackbar. They
 * also record multi-window state when the app leaves view. Subclasses must supply
 * coordinatorLayout and viewModel before the snackbar and the dialog dismiss handler can use them.
 */
package com.cybedex.common.ui.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.bottomsheet2.SpinnerDialog;
import app.session.PermissionListener;
import app.ui.screens.ActivityClickListener;
import app.ui.screens.MapViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.cybedex.common.MyleApplication;
import com.cybedex.common.model.Event;
import com.cybedex.driver2.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"Registered"})
public class BaseActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE = 0;
  // Holds the snackbar most recently shown for a network error, so a later hide request can
  // dismiss it.
  public Snackbar snackbar;
  // Holds the dialog currently shown, so that showDialogFromEvent can dismiss it before showing
  // the next.
  public AlertDialog alertDialog;
  public SpinnerDialog navigationState;
  public MapViewModel viewModel;
  // When false, goBack and onBackPressed do nothing, which locks the screen in place.
  public boolean navigationEnabled;
  // Every listener receives every activity result and must filter by request code itself.
  public final List<ActivityResultListener> resultListeners;
  // Stays null unless a subclass assigns it. While null, the network-error snackbar is never
  // shown.
  public CoordinatorLayout coordinatorLayout;
  public FrameLayout fragmentContainer;
  public final ActivityResultLauncher<Intent> activityResultLauncher;
  /** The request code of the last launch, for screens such as the overlay setting that return no data. */
  public int requestCode = -1;


  public BaseActivity() {
    resultListeners = new ArrayList<>();
    navigationEnabled = true;
    // Registered in the constructor, because registration must happen before the activity is
    // started.
    activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultCallback<ActivityResult>() {
          @Override
          public void onActivityResult(ActivityResult result) {
            // The request code travels in the extras of the returned intent, when there is one
            Bundle extras = result.getData() != null
                ? result.getData().getExtras()
                : null;
            // Prefers a requestCode extra in the returned intent and otherwise uses the field. For
            // example, extras with requestCode 5 give 5, while a result with no data gives the
            // field's value, which is -1 if nothing set it.
            final int requestCode = extras != null
                ? extras.getInt("requestCode", BaseActivity.this.requestCode)
                : BaseActivity.this.requestCode;
            // Iterates over a copy, so a listener may add or remove listeners during dispatch
            // without a ConcurrentModificationException.
            for (ActivityResultListener handler : new ArrayList<>(resultListeners)) {
              handler.onActivityResult(requestCode, result.getResultCode(), result.getData());
            }
            // Request 3 is also handed on as a permission result
            if (requestCode == 3) {
              // The activity's result code stands in as the single grant value for the permissions
              // that PermissionListener holds.
              MyleApplication.instance.onRequestPermissionsResult(requestCode, PermissionListener.permissions,
                  new int[]{result.getResultCode()});
            }
          }
        });
  }

  // Show builds a new indefinite snackbar (duration -2 is Snackbar.LENGTH_INDEFINITE) whose
  // content is as tall as the bottom navigation bar and whose taps go to ActivityClickListener.
  // Hide dismisses the stored one, if any.
  public static void showNetworkErrorSnackbar(BaseActivity activity, boolean show) {
    if (activity.coordinatorLayout == null) {
      return;
    }
    if (show) {
      activity.snackbar = Snackbar.make(activity.coordinatorLayout, activity.coordinatorLayout.getResources().getText(R.string.snackbar_network_error), -2);
      ViewGroup snackbarLayout = (ViewGroup) activity.snackbar.getView();
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getChildAt(0).getLayoutParams();
      layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height);
      snackbarLayout.getChildAt(0).setLayoutParams(layoutParams);
      snackbarLayout.setOnClickListener(new ActivityClickListener(activity));
      activity.snackbar.show();
    } else {
      if (activity.snackbar != null) {
        activity.snackbar.dismiss();
      }
    }
  }

  // Works because showFragment uses the fragment's canonical class name both as the back-stack
  // entry name and as its tag. Returns null when the stack is empty or the top entry has no name.
  public Fragment getCurrentFragment() {
    FragmentManager manager = this.getSupportFragmentManager();
    final int lastIndex = manager.getBackStackEntryCount() - 1;
    if (lastIndex >= 0) {
      FragmentManager.BackStackEntry backStackEntry = manager.getBackStackEntryAt(lastIndex);
      if (backStackEntry.getName() != null) {
        return manager.findFragmentByTag(backStackEntry.getName());
      }
    }
    return null;
  }

  // With toStart set and any fragment present, only the first fragment in the manager's list is
  // hidden and nothing is popped. Otherwise two or more entries pop one, for example 3 leaves 2,
  // while one or zero entries finish the activity.
  public void goBack(final boolean toStart) {
    if (!navigationEnabled) {
      return;
    }
    FragmentManager manager = this.getSupportFragmentManager();
    if (toStart) {
      List<Fragment> allFragments = manager.getFragments();
      Fragment firstFragment;
      if (allFragments.size() > 0) {
        firstFragment = allFragments.get(0);
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(firstFragment);
        transaction.commit();
        return;
      }
    }
    if (manager.getBackStackEntryCount() > 1) {
      manager.popBackStack();
      return;
    }
    finish();
  }

  // If an entry for this class already exists, the code gives its fragment the new arguments when
  // they are non-null and pops back to that entry. Flag 0 keeps the entry itself. Otherwise it
  // builds a new instance through the public no-argument constructor and returns quietly if that
  // fails.
  public void showFragment(final Class<?> cls, final Bundle arguments, boolean goToFuture) {
    Fragment fragment = null;
    if (cls == null) {
      return;
    }
    final FragmentManager manager = this.getSupportFragmentManager();
    final int entryCount = manager.getBackStackEntryCount();
    for (int i = 0; i < entryCount; i++) {
      FragmentManager.BackStackEntry backStackEntry = manager.getBackStackEntryAt(i);
      if (backStackEntry.getName() != null) {
        if (backStackEntry.getName().equals(cls.getCanonicalName())) {
          if (arguments != null) {
            fragment = manager.findFragmentByTag(cls.getCanonicalName());
            if (fragment != null) {
              fragment.setArguments(arguments);
            }
          }
          // Already on the back stack: pop back to it instead of adding it again
          manager.popBackStack(backStackEntry.getName(), 0);
          return;
        }
      }
    }
    try {
      fragment = (Fragment) cls.getConstructor().newInstance();
    } catch (final NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
      e.printStackTrace();
    }
    if (fragment == null) {
      return;
    }
    // The optional "animation" and "pop_animation" extras choose the enter and pop-enter
    // animations. A value of 0 means no animation, and exit animations are always 0.
    int animation = DEFAULT_VALUE;
    int popAnimation = DEFAULT_VALUE;
    if (arguments != null && arguments.containsKey("animation")) {
      animation = arguments.getInt("animation");
    }
    if (arguments != null && arguments.containsKey("pop_animation")) {
      popAnimation = arguments.getInt("pop_animation");
    }
    final FragmentTransaction transaction = manager.beginTransaction();
    transaction.setCustomAnimations(animation, DEFAULT_VALUE, popAnimation, DEFAULT_VALUE);
    fragment.setArguments(arguments);
    // goToFuture adds the new fragment above the current one and hides that fragment, while false
    // replaces the container's contents.
    if (goToFuture) {
      transaction.add(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName());
    } else {
      transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName());
    }
    transaction.addToBackStack(fragment.getClass().getCanonicalName());
    transaction.setPrimaryNavigationFragment(fragment);
    // getCurrentFragment still sees the previous top here, because the transaction is not
    // committed until the next line.
    if (goToFuture && this.getCurrentFragment() != null) {
      transaction.hide(this.getCurrentFragment());
    }
    transaction.commit();
  }

  // An unknown name does nothing. A known class is always shown by replacement, never added on
  // top.
  public void showFragmentByName(final String name, final Bundle arguments) {
    Class<?> fragmentClass = null;
    try {
      fragmentClass = Class.forName(name);
    } catch (final ClassNotFoundException e) {
      // An unknown class name shows no fragment
    }
    if (fragmentClass != null) {
      this.showFragment(fragmentClass, arguments, false);
    }
  }

  // Shows one dialog at a time from the event's "title" and "message" extras. Dismissing it sets
  // viewModel.ready to true, so viewModel must be set by then.
  public void showDialogFromEvent(final Event event) {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    final Bundle args = event.getBundle();
    final String title = args.getString("title");
    final String message = args.getString("message");
    final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogMaterialTheme));
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(getString(android.R.string.ok), null);
    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(final DialogInterface dialog) {
        viewModel.ready.setValue(Boolean.TRUE);
      }
    });
    alertDialog = builder.show();
  }

  // Hides the soft keyboard on every touch while any view has focus, then dispatches the touch as
  // usual. "input_method" is Context.INPUT_METHOD_SERVICE.
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
      imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }

    return super.dispatchTouchEvent(ev);
  }

  // Finishes the whole activity rather than popping fragments, unless navigation is disabled.
  @Override
  public void onBackPressed() {
    if (!navigationEnabled) {
      return;
    }
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A null value is ignored. True shows the network-error snackbar and false dismisses it.
    MyleApplication.instance.networkError.observe(this, new Observer() {
      @Override
      public void onChanged(Object t) {
        Boolean show = (Boolean) t;
        if (show != null) {
          BaseActivity.showNetworkErrorSnackbar(BaseActivity.this, show);
        }
      }
    });
    MyleApplication.instance.appVisible.observe(this, new Observer() {
      @Override
      public void onChanged(final Object t) {
        final Boolean isVisible = (Boolean) t;
        // Only an app leaving view records multi-window state, and only on API 24 or later, where
        // isInMultiWindowMode exists.
        if (!isVisible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          Boolean isInMulti = isInMultiWindowMode();
          MyleApplication.instance.multiWindowMode.setValue(isInMulti);
        }
      }
    });
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
      final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards every permission result to the application after the default handling.
    MyleApplication.instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  // A callback for activity results, with the request code already resolved as above.
  public interface ActivityResultListener {

    void onActivityResult(final int requestCode, final int resultCode, final Intent data);
  }
}
