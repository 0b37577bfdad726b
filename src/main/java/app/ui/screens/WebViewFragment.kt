/*
 * Loads the URL from the url argument into an embedded WebView and keeps the shared MapViewModel's
 * busy flag set while the page loads, under a visible toolbar with an empty title. The WebView
 * client clears the busy flag when a page finishes. onDestroyView also clears it, so leaving in
 * the middle of a load does not leave it set.
 */
package app.ui.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.cybedex.common.model.ActivityToolbar
import layouts.BannerBinding

open class WebViewFragment : BaseFragment() {

    var binding: BannerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BannerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel!!.setBusy(false)
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the activity-scoped MapViewModel only when BaseFragment has none yet, so screens
        // in one activity share it.
        if (viewModel == null) {
            bindViewModel(requireActivity().run {
                ViewModelProvider(this).get(MapViewModel::class.java)
            })
        }
        val toolbar = ActivityToolbar("")
        toolbar!!.toolBarVisibility = true
        viewModel!!.toolbar!!.value = toolbar
        isLoading = true
        // Without arguments, the page stays blank and the busy flag is never set.
        if (arguments == null) {
            return
        }
        val url = requireArguments().getString("url")
        viewModel!!.setBusy(true)
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.domStorageEnabled = true
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                viewModel!!.setBusy(false)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false keeps link navigation inside this WebView.
                return false
            }
        }
        // A null url leaves the busy flag set until the view is destroyed.
        if (url != null) {
            binding?.webView?.loadUrl(url)
        }
    }
}
