package app.actions

/** An action on a channel that the channel list hands to the session (ProfileRepository.dispatchChannelAction). */
enum class ChannelAction { MarkRead, MarkUnread, Unmute, Leave }
