package app.emoji

/** An emoji as the emoji row hands it on when picked (app.media2's). */
typealias Emoji = app.media2.Emoji
