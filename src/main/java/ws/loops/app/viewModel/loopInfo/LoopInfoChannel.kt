package ws.loops.app.viewModel.loopInfo

import app.model2.ActionState
import app.model2.ChannelType
import model.ChannelCover
import ws.loops.common.model.Channel

/** The loop's cover as loop info edits it. */
val Channel.cover: ChannelCover? get() = toCoverInfo()

/** A direct chat of two, not a loop. */
val Channel.isPrivate: Boolean get() = type == ChannelType.DIRECT

/** Its messages are kept (no retention time set). */
val Channel.isPermanent: Boolean get() = messagesRetentionOption == ActionState.OFF

/** How long the loop keeps its messages (loop info's retention setting). */
val Channel.muteState: ActionState get() = messagesRetentionOption

/** The stored profiles (`observeContacts`), as loop info reads them. */
internal val app.di.LoggedInComponentManager.contactsProvider: app.sync.ProfileRepository get() = getOutboxProvider()
