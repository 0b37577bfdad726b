/*
 * Inflates fragment_verify and binds the SMS code entry and the subtitle, throwing if either is
 * absent. The code view is looked up first, so when both are missing the error names
 * sms_code_view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.SmsCodeView;
import com.cybedex.driver2.R;

/**
 * Views of fragment_verify: the number the code went to, and the code entry.
 */
public final class FragmentVerifyBinding {

    public final LinearLayout root;
    public final SmsCodeView smsCodeView;
    public final CustomTypefaceTextView subtitle;

    public FragmentVerifyBinding(LinearLayout root, SmsCodeView smsCodeView, CustomTypefaceTextView subtitle) {
        this.root = root;
        this.smsCodeView = smsCodeView;
        this.subtitle = subtitle;
    }

    public static FragmentVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_verify, parent, false);
        if (attachToParent) {
            // The view is added after inflation rather than by the inflater, so the returned view
            // is the layout root. parent must be non-null on this path.
            parent.addView(view);
        }
        int missingId = R.id.sms_code_view;
        SmsCodeView smsCodeView = ViewBindings.findChildViewById(view, missingId);
        if (smsCodeView != null) {
            missingId = R.id.subtitle;
            CustomTypefaceTextView subtitle = ViewBindings.findChildViewById(view, missingId);
            if (subtitle != null) {
                // The cast requires the layout's root to be a LinearLayout.
                return new FragmentVerifyBinding((LinearLayout) view, smsCodeView, subtitle);
            }
        }
        // getResourceName gives the full resource name of the id that was not found.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
