package app.model

/** A row of the channel list: the channel with its last message, unread count and marks. */
typealias ChannelListItem = app.channel.ExtendedChannel

/** The SSO error dialog's text (as SsoConnector fills it). */
typealias SsoError = app.channel.ErrorMessage
