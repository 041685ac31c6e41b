package app.model

/** The message-keeping choices (off, one, seven or ninety days), as the sync window's options name them. */
typealias Interval = app.model2.ActionState
