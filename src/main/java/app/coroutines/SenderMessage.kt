/*
 * Holds a message's sender, its optional file and its message id.
 */
package app.coroutines

import app.model2.FileAttachment
import app.model2.PublicUserProfile

class SenderMessage(val sender: PublicUserProfile, val file: FileAttachment?, val messageId: String)
