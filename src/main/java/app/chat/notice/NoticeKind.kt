package app.chat.notice

/**
 * What a channel's notice (ChannelNotice) tells, by position: none, then three kinds, each with its own string (hidden
 * resources, so the names here are the positions').
 */
enum class NoticeKind { None, First, Second, Third }
