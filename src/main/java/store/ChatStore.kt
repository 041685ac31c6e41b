package store

/** The bottom bar's name for the main realm's connection (the component hands it in). */
typealias ChatStore = app.channel.sync.Connection
