/*
 * Inflates activity_web_view, finds its WebView, and returns it with the FrameLayout root, failing
 * fast if the WebView is missing.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.cybedex.driver2.R;

/**
 * Views of activity_web_view, the layout of the screens that show a web page or HTML: the
 * banner, the login web page.
 */
public final class BannerBinding {

    public final FrameLayout root;
    public final WebView webView;

    public BannerBinding(FrameLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only provides layout params here; the view is added to it just when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // R.id.web_view is the only required child; without it the exception names that id.
        WebView webView = ViewBindings.findChildViewById(view, R.id.web_view);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.web_view));
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new BannerBinding((FrameLayout) view, webView);
    }
}
