/*
 * Opens the page named by the launching intent's "url" extra in the layout's WebView with
 * JavaScript enabled. LoginWebClient is attached before the page loads, so links the page follows
 * load in that same view.
 */
package com.cybedex.driver2.ui.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber
import layouts.BannerBinding

class LoginWebViewActivity : AppCompatActivity() {
    @JvmField
    var binding: BannerBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding?.root)

        val bundle = intent.extras
        val url: String? = bundle?.getString("url")

        (binding?.webView as WebView?)?.settings?.javaScriptEnabled = true
        (binding?.webView as WebView?)?.webViewClient = LoginWebClient()

        // With no extras or no "url" string, nothing is loaded and the view stays blank.
        url?.let { l ->
            Timber.d(l)
            binding?.let {
                (it.webView as WebView?)?.loadUrl(l)
            }
        }
    }

    class LoginWebClient : WebViewClient() {
        /**
         * Returning true after loading the url itself cancels the default handling, so navigation
         * stays in this view.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
        }
    }
}
