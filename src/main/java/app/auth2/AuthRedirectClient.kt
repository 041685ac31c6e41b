package app.auth2

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging2.AppLogger

class AuthRedirectClient(
    private val failureCallback: (() -> Unit)?,
    private val onCodeReceived: (String) -> Unit,
    ) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", which fails the prefix test, so the WebView
        // loads it normally.
        if (request?.url.toString().startsWith("https://www.app.example")) {
            val urlString = request?.url.toString()
            val uri = Uri.parse(urlString)
            if (urlString.contains("code")) {
                // The test matches "code" anywhere in the URL, so a URL with no code parameter
                // yields an empty string.
                onCodeReceived.invoke(uri.getQueryParameter("code") ?: "")
            } else if (urlString.contains("error")) {
                val error = uri.getQueryParameter("error") ?: ""
                AppLogger.debug("Error: $error in url $urlString")
                failureCallback?.invoke()
            }

            if (!urlString.contains("code") && !urlString.contains("error")) {
                failureCallback?.invoke()
            }
            // Return true to cancel the request
            return true
        }
        return false
    }
}
