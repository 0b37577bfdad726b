/*
 * Hosts content in a bottom-sheet dialog fragment whose root layout is chosen by layoutVariant: 1
 * inflates a handle-only sheet, and any other value a sheet with a title, a centered subtitle and
 * a close button. onCreateView inflates the layout, checks each required child and builds one of
 * two binding objects. bindViews then copies its views into the shared view fields that
 * onViewCreated, setTitle and setScrimVisible read. Callers open the sheet through
 * show(FragmentActivity), which sets shown; dismiss, including the one from onPause or the close
 * button, acts only once that flag is set. onDestroyView drops every view reference and notifies
 * the DismissListener.
 */
package app.bottomsheet2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cybedex.common.view.BottomSheetHandleView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.binding.BottomSheetDialogBaseBinding;
import app.binding.BottomSheetDialogHandleOnlyBinding;
import app.util.PhoneUtils;

public class BottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Fixed at construction; only the exact value 1 selects the handle-only layout, so 0, 2 or any
     * other number all give the standard layout.
     */
    public final int layoutVariant;
    public DismissListener dismissListener;
    public View scrollView, handleView, closeView;
    public CustomTypefaceTextView subtitleView, titleView;
    public BottomSheetDialogBaseBinding standardBinding;
    public BottomSheetDialogHandleOnlyBinding handleOnlyBinding;
    public String title;
    /**
     * dimBehind is read only in onStart; shown is set by show(FragmentActivity) and never cleared
     * here, so after the first show every later dismiss call passes through.
     */
    public boolean shown, dimBehind;

    @Override
    public void dismiss() {
        // Before show(FragmentActivity) has run, a dismiss request is silently ignored rather than
        // passed to the dialog fragment.
        if (shown) {
             super.dismiss();
        }
    }

    public boolean isAvailable() {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        return PhoneUtils.isDialerAvailable(this.requireContext());
    }

    /**
     * When both bindings are set, the handle-only binding wins. For that layout, titleView,
     * subtitleView and closeView stay null, and the null checks in onViewCreated and setTitle then
     * skip them.
     */
    public final void bindViews() {
        if (handleOnlyBinding != null) {
            scrollView = (NestedScrollView) handleOnlyBinding.scrollView;
            handleView = (BottomSheetHandleView) handleOnlyBinding.handleView;
        }
        else if (standardBinding != null) {
            scrollView = standardBinding.scrollView;
            handleView = standardBinding.handleView;
            titleView = standardBinding.title;
            subtitleView = standardBinding.titleCenter;
            closeView = standardBinding.closeButton;
        }
    }

    public BottomSheetFragment(int layoutVariant) {
        this.layoutVariant = layoutVariant;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog style: no frame, with the dim-behind theme
        setStyle(STYLE_NO_FRAME, R.style.DimBehindDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (layoutVariant == 1) {
            View rootView = inflater.inflate(R.layout.bottom_sheet_dialog_base_handle_only, container, false);
            // Starts as items_view because that is the last lookup; if every earlier view is found
            // and only items_view is missing, this is the name reported.
            int id = R.id.items_view;
            BottomSheetHandleView bottomSheetHandleView = (BottomSheetHandleView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, R.id.bottomSheetHandleView);
            if (bottomSheetHandleView != null) {
                // The inflated root is itself the NestedScrollView, so it is passed both as the
                // root and as the scroll view.
                NestedScrollView nestedScrollView = (NestedScrollView) rootView;
                View dimScrim = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dim_scrim);
                if (dimScrim != null) {
                    FrameLayout frameLayout2 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.items_view);
                    if (frameLayout2 != null) {
                        handleOnlyBinding = new BottomSheetDialogHandleOnlyBinding(
                                (NestedScrollView) rootView,
                                bottomSheetHandleView,
                                nestedScrollView,
                                dimScrim,
                                frameLayout2);
                        this.bindViews();
                        return (NestedScrollView) this.handleOnlyBinding.rootView;
                    }
                } else {
                    id = R.id.dim_scrim;
                }
            } else {
                id = R.id.bottomSheetHandleView;
            }

            // Reached only when a lookup failed. Example: the handle exists but dim_scrim is
            // missing, so id was set to dim_scrim and the message names that resource.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        } else {
            View rootView = inflater.inflate(R.layout.bottom_sheet_dialog_base, container, false);
            int id = R.id.items_view;
            BottomSheetHandleView handleView = (BottomSheetHandleView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, R.id.bottomSheetHandleView);
            if (handleView != null) {
                NestedScrollView nestedScrollView = (NestedScrollView) rootView;
                FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.close_button);
                if (frameLayout != null) {
                    View scrim = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dim_scrim);
                    if (scrim != null) {
                        FrameLayout frameLayout2 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.items_view);
                        if (frameLayout2 != null) {
                            // id is reassigned just before each title lookup, so falling through
                            // reports the first missing one: title if it is absent, else
                            // title_center.
                            id = R.id.title;
                            CustomTypefaceTextView titleView = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title);
                            if (titleView != null) {
                                id = R.id.title_center;
                                CustomTypefaceTextView subtitleView = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title_center);
                                if (subtitleView != null) {
                                    // nestedScrollView appears twice because the root view and the
                                    // scroll view are the same object.
                                    standardBinding = new BottomSheetDialogBaseBinding(
                                            nestedScrollView,
                                            handleView,
                                            nestedScrollView,
                                            frameLayout,
                                            scrim,
                                            frameLayout2,
                                            titleView,
                                            subtitleView);
                                    this.bindViews();
                                    return standardBinding.rootView;
                                }
                            }
                        }
                    } else {
                        id = R.id.dim_scrim;
                    }
                } else {
                    id = R.id.close_button;
                }
            } else {
                id = R.id.bottomSheetHandleView;
            }
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clearing every view reference means setScrimVisible, setTitle and bindViews-dependent
        // code act on nothing until a new view is created.
        this.standardBinding = null;
        this.handleOnlyBinding = null;
        this.handleView = null;
        this.scrollView = null;
        this.closeView = null;
        subtitleView = null;
        titleView = null;
        // Fires on every view destruction, not only when the user closes the sheet.
        if (dismissListener != null) {
             dismissListener.onDismiss();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Leaving the screen closes the sheet, but only if it was opened through
        // show(FragmentActivity).
        dismiss();
    }

    @Override
    public void onStart() {

        super.onStart();
        // When dimBehind is false, the theme's own dim setting is left as is; when true, the flag
        // is removed below.
        if (!dimBehind) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // XOR with 0xFFFFFFFF is the bitwise complement, so the AND clears only FLAG_DIM_BEHIND
        // (0x2) and keeps other bits; for example, flags 0x3 become 0x1.
        layoutParams.flags &= WindowManager.LayoutParams.FLAG_DIM_BEHIND ^ 0xFFFFFFFF;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Applies a title stored by an earlier setTitle call that ran before titleView existed.
        setTitle(title);
        if (subtitleView != null) {
            String subtitle = null;
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            }
        }
        View closeViewButton = closeView;
        if (closeViewButton != null) {
            closeViewButton.setOnClickListener(new DismissClickListener(this));
        }
        View scrollView = this.scrollView;
        if (scrollView != null) {
            scrollView.invalidate();
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Windows without a decor window are skipped; the animation style is written
                // straight into the current attributes.
                window.getAttributes().windowAnimations = R.style.BottomSheetDialogAnimation;
            }
        }
        Object object = getDialog();
        if (object != null) {
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) object;
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                // Opens the sheet fully expanded instead of at its peek height; if the
                // design_bottom_sheet container is missing, the sheet keeps its default state.
                BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden scrim takes no layout space. Before
     * onCreateView or after onDestroyView, both bindings are null and the call does nothing.
     */
    public void setScrimVisible(boolean visible) {
        if (handleOnlyBinding != null) {
            ((View) handleOnlyBinding.dimScrim).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        else if (standardBinding != null) {
            standardBinding.dimScrim.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The title is stored even without a view, so onViewCreated can apply it later.
     */
    public void setTitle(String title) {
        this.title = title;
        TextView titleText = this.titleView;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * The canonical class name is the fragment tag, so while one sheet of this class is in the
     * manager, another instance of the same class is not shown and shown stays false.
     */
    public void show(FragmentActivity activity) {
        String canonicalName = this.getClass().getCanonicalName();
        if (activity.getSupportFragmentManager().findFragmentByTag(canonicalName) == null) {
            this.show(activity.getSupportFragmentManager(), this.getClass().getCanonicalName());
            // Set after show() so dismiss() will act on later dismiss requests.
            this.shown = true;
        }
    }

    /**
     * Called from onDestroyView, so it also runs when the view is torn down without a user
     * dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
