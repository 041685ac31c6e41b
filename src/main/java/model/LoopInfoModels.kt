package model

/** A user as the loop info screen lists them: the stored public profile. */
typealias User = app.model2.PublicUserProfile

/** A loop's cover (an image or an emoji), as the loop info screen edits it. */
typealias ChannelCover = app.model2.Avatar

/** The loop as its cover editor shows it. */
typealias ChatView = ws.loops.common.model.Channel
