/*
 * Edit text that accepts images committed by the keyboard and passes their content URI to
 * onContentReceived when images are allowed. The wrapped input connection sends keyboard commits
 * to the listener, which either rejects them or consumes them.
 */
package app.chat.input

import androidx.appcompat.widget.AppCompatEditText
import android.content.Context
import android.net.Uri
import android.view.OnReceiveContentListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.InputConnectionCompat

class RichEditText(
    private val context: Context,
    private val onContentReceived: (Uri) -> Unit,
    private val allowsImages: Boolean,
) : AppCompatEditText(context) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(outAttrs)!!
        // Declare the MIME types supported via contentMimeTypes
        outAttrs.contentMimeTypes = arrayOf("image/*")
        // Returning false rejects the content, either because images are disallowed or because the
        // permission request threw; returning true marks it consumed.
        val listener = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, _ ->
            if (!allowsImages) {
                return@OnCommitContentListener false
            }
            // Grant permission using keyboard flags
            if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission()
                } catch (e: Exception) {
                    return@OnCommitContentListener false
                }
            }
            onContentReceived(inputContentInfo.contentUri)
            true
        }
        return InputConnectionCompat.createWrapper(ic, outAttrs, listener)
    }
    
    /**
     * Forwards to the superclass unchanged.
     */
    override fun setOnReceiveContentListener(mimeTypes: Array<out String>?, listener: OnReceiveContentListener?) {
        super.setOnReceiveContentListener(mimeTypes, listener)
    }
}
