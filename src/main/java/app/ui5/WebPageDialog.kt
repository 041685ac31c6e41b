package app.ui5

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog

/** A web page in a dialog: [url] (or the page's saved [state]) in a web view whose links [client] handles. */
@Composable
fun WebPageDialog(url: String, state: Bundle?, client: WebViewClient, onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest) {
        AndroidView(factory = { context ->
            WebView(context).apply {
                webViewClient = client
                if (state == null || restoreState(state) == null) loadUrl(url)
            }
        })
    }
}
