/*
 * Copies a value to the system clipboard and shows it as a centered custom toast hosted inside a
 * Snackbar. One shared instance keeps the current snackbar in a field. showCopiedToast builds and
 * shows a snackbar only while that field is null, and ClipboardSnackbarCallback or dismiss clears
 * it afterward. While a toast is still live, further calls copy the value but show nothing new.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.cybedex.common.MyleApplication;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import java.util.ArrayList;

public class ClipboardToast {

    /**
     * Created lazily by getInstance; every later call returns this same object.
     */
    public static ClipboardToast instance;
    public Snackbar snackbar;

    public static ClipboardToast getInstance() {
        if (instance == null) {
            synchronized (ClipboardToast.class) {
                if (instance == null) {
                    instance = new ClipboardToast();
                }
            }
        }

        return instance;
    }

    /**
     * clipboardMessage is both the clip's label and the selector for the toast text and icon, so
     * it must be non-null when a new snackbar is built. A null view or an unavailable clipboard
     * service returns before anything is copied.
     */
    public void showCopiedToast(View view, String clipboardMessage, String fieldValue) {
        if (view == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) MyleApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(clipboardMessage, fieldValue);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(clip);

        // Initialize snackbar only once
        if (snackbar == null) {
            snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);

            View layout = View.inflate(view.getContext(), R.layout.layout_toast_copy_clipboard, null);

            CustomTypefaceTextView toastTextView = layout.findViewById(R.id.text);
            AppCompatImageView toastImageView = layout.findViewById(R.id.icon);

            String toastText;
            int toastImage;
            // Only the exact label "referralCode" picks the referral text and icon; any other
            // label, for example "address", gets the address text and the place icon.
            if(clipboardMessage.equals("referralCode")) {
                toastText = view.getContext().getString(R.string.toast_copied_referral_code);;
                toastImage = R.drawable.ic_referral_code;
            }
            else{
                toastText = view.getContext().getString(R.string.toast_copied_address);
                toastImage = R.drawable.ic_place;
            }

            Drawable toastIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), toastImage);

            toastImageView.setImageDrawable(toastIconDrawable);
            toastTextView.setText(toastText);

            // Setup snackbarLayout
            Snackbar.SnackbarLayout snackbarLayout = ((Snackbar.SnackbarLayout) snackbar.getView());
            // Clearing the background and padding leaves only the inflated layout visible, since
            // the snackbar's own text is empty.
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

            snackbarLayout.setPadding(0, 0, 0, 0);
            snackbarLayout.addView(layout, 0);

            FrameLayout.LayoutParams snackBarParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            snackBarParams.gravity = Gravity.CENTER;
            // Wrap-content size with centered gravity moves the snackbar from the bottom edge to
            // the middle of its parent.
            snackbarLayout.setLayoutParams(snackBarParams);

            // Hide the layout; the callback shows it once the snackbar is shown
            layout.setVisibility(View.INVISIBLE);

            BaseTransientBottomBar bar = snackbar;
            ClipboardSnackbarCallback callback = new ClipboardSnackbarCallback(this, layout);
            // The callback reveals the layout when the snackbar is shown and clears this object's
            // snackbar field when it is dismissed.
            bar.addCallback(callback);
            snackbar.show();
        }
    }

    public void dismiss() {
        if (snackbar != null) {
            // Forcefully hide left over snackbar views
            snackbar.getView().setVisibility(View.INVISIBLE);

            snackbar.dismiss();
            // Nulling here lets the next showCopiedToast build a new snackbar at once, without
            // waiting for the dismissal callback.
            snackbar = null;
        }
    }
}
