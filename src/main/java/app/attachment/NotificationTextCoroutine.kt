/*
 * Builds an in-app notification banner from an incoming event and calls back when the user
 * dismisses it. It first runs a reset block on the swipe state through its mutex. It then branches
 * on the event kind. Chat messages get a rich-text preview whose layout depends on the message
 * type. Task reminders get a formatted reminder body. Join requests pass their title and text
 * through unchanged. Each branch takes the InAppMessageQueue from the value holder and shows the
 * matching props, and the ShowResult returned decides whether onDismiss runs.
 */
package app.attachment

import android.content.Context
import app.ui.ChannelUiHelpers
import com.bumptech.glide.e_2
import app.model2.ContactAttachment
import app.model2.FileAttachment
import app.model2.LocationAttachment
import domain.MessageType
import app.sync.JoinRequestNotification
import app.sync.MessageEvent
import app.sync.MessageNotification
import app.sync.TaskReminderNotification
import app.media2.MessageTextFormatter
import host.InAppMessageQueue
import host.ShowResult
import java.util.Locale
import messages.MessageUtils
import app.collections.LooperNameMap
import richtext.AnnotatedBuilder
import richtext.AnnotatedText
import richtext.SpanStyleHolder
import state.ValueHolder
import swipe.MessageSwipeState
import swipe.SwipeResetBlock
import typography.ButtonVariant
import uiutils.ComposeUtils
import app.ui.util.AppUtils
import widgets.ButtonBar
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * Being a suspend function, it needs a coroutine caller and returns only after the chosen branch's
 * show call has returned. resolver is handed to every formatter that turns ids into display names.
 * stateFlow must hold an InAppMessageQueue, or the casts in each branch throw ClassCastException.
 */
internal suspend fun NotificationTextCoroutine(
    context: Context,
    store: MessageSwipeState,
    event: MessageEvent,
    resolver: LooperNameMap,
    onDismiss: () -> Unit,
    stateFlow: ValueHolder<*>,
) {
    // The swipe reset runs before any banner is built, so a new banner never starts while the
    // previous swipe state is still in place.
    store.mutex.mutate(SwipeResetBlock(store))
    val result: ShowResult? = when (event) {
        is MessageNotification -> {
            val message: Message = event.message
            // These early returns leave the whole function, not just the branch, so nothing is
            // shown and onDismiss is not called when the channel or sender is missing.
            val channel: Channel = event.channel ?: return
            val sender = message.sender ?: return
            // This Boolean from e_2.m0(channel) selects the layout below. When it is true, no
            // sender name is added and type labels keep their capitalization because they open the
            // text.
            val senderAttachment = e_2.m0(channel)
            val realMessageType: MessageType =
                if (MessageUtils.getVoiceAttachment(message) != null) MessageType.Audio else message.type
            // Empty reactions give null here, and the null-safe comparison below then falls
            // through to the normal message preview.
            val latestReaction = message.reactions.maxByOrNull { it.createdAt }
            val messageText: AnnotatedText
            // A reaction newer than the message is shown instead of the message text
            if (latestReaction?.createdAt?.isAfter(message.createdAt) == true) {
                // The caption is built from the newest reaction, with the plain preview as input.
                // None of the sender-name or type-label rules below apply in this case.
                val caption: String = ComposeUtils.buildCaptionMessage(
                    latestReaction, context, resolver,
                    MessageTextFormatter.getMessagePreview(message, context, resolver, false)
                )
                messageText = AnnotatedText(caption)
            } else {
                val messagePreview: String =
                    MessageTextFormatter.getMessagePreview(message, context, resolver, false)
                // The sender name is left out for Admin messages and when the e_2.m0 flag is true.
                // Every "senderName != null" check below relies on this.
                val senderName: String? =
                    if (message.type == MessageType.Admin || senderAttachment) {
                        null
                    } else {
                        ButtonBar.getSenderName(sender, context, resolver, false)
                    }
                val padding = InAppMessageHost.Padding
                // Each type branch appends into one builder, and build() at the end turns it into
                // the AnnotatedText shown in the banner.
                messageText = AnnotatedBuilder().also { builder ->
                    when (realMessageType) {
                        MessageType.Image -> {
                            val string = context.getString(2131887274)
                            // With the flag set, the label starts the text: just the label when
                            // the preview is empty, otherwise "label: preview".
                            if (senderAttachment) {
                                if (messagePreview.isEmpty()) {
                                    builder.append(string)
                                } else {
                                    builder.append("$string: $messagePreview")
                                }
                            } else if (messagePreview.isEmpty()) {
                                if (senderName != null) {
                                    // pushStyle returns the index that pop needs. The try/finally
                                    // closes the bold span even if append throws, so bold covers
                                    // only the name and its trailing space.
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                // The label now follows the name mid-sentence, so its first
                                // character is lowercased. Locale.ROOT keeps that casing
                                // independent of the device language. With label L and sender S,
                                // the result is bold "S " followed by L with a lowercase first
                                // letter.
                                builder.append(string.replaceFirstChar { it.lowercase(Locale.ROOT) })
                            } else {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                // With a preview P, the text becomes bold "S " and then "l: P",
                                // where l is the lowercased label.
                                val lowered = string.replaceFirstChar { it.lowercase(Locale.ROOT) }
                                builder.append("$lowered: $messagePreview")
                            }
                        }

                        MessageType.Video -> {
                            // A GIF attachment picks a different label resource while keeping the
                            // Video layout.
                            val string = if (MessageUtils.getGifAttachment(message) != null) {
                                context.getString(2131887272)
                            } else {
                                context.getString(2131887275)
                            }
                            if (senderAttachment) {
                                if (messagePreview.isEmpty()) {
                                    builder.append(string)
                                } else {
                                    builder.append("$string: $messagePreview")
                                }
                            } else if (messagePreview.isEmpty()) {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                builder.append(string.replaceFirstChar { it.lowercase(Locale.ROOT) })
                            } else {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                val lowered = string.replaceFirstChar { it.lowercase(Locale.ROOT) }
                                builder.append("$lowered: $messagePreview")
                            }
                        }

                        MessageType.Audio -> {
                            // Audio ignores the preview text completely and shows only the label,
                            // optionally after the bold sender name.
                            val string = context.getString(2131887276)
                            if (senderAttachment) {
                                builder.append(string)
                            } else {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                builder.append(string.replaceFirstChar { it.lowercase(Locale.ROOT) })
                            }
                        }

                        MessageType.Contact -> {
                            val string = context.getString(2131887270)
                            // Only the first attachment is inspected. If it is absent or not a
                            // ContactAttachment, the display name is null and only the label is
                            // shown.
                            val contactAttachment = message.attachments?.firstOrNull() as? ContactAttachment
                            val contactDisplayName = contactAttachment?.getDisplayName(resolver)
                            if (senderAttachment) {
                                if (!contactDisplayName.isNullOrEmpty()) {
                                    builder.append("$string: $contactDisplayName")
                                } else {
                                    builder.append(string)
                                }
                            } else {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                val lowered = string.replaceFirstChar { it.lowercase(Locale.ROOT) }
                                if (!contactDisplayName.isNullOrEmpty()) {
                                    builder.append("$lowered: $contactDisplayName")
                                } else {
                                    builder.append(lowered)
                                }
                            }
                        }

                        MessageType.Location -> {
                            val string = context.getString(2131887273)
                            val locationAttachment = message.attachments?.firstOrNull() as? LocationAttachment
                            // Fallback order: a non-blank preview wins. Otherwise a non-blank
                            // address is used. A blank but non-null address falls back to
                            // placeName. A null address or no LocationAttachment gives null.
                            var locationText: String? = messagePreview
                            if (messagePreview.isBlank()) {
                                locationText = if (locationAttachment != null) {
                                    val locationAddress = locationAttachment.address
                                    if (locationAddress != null) {
                                        if (locationAddress.isBlank()) locationAttachment.placeName else locationAddress
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            }
                            // Null becomes an empty string, so when nothing is found the text
                            // still ends in "label: " with nothing after the colon.
                            val text = locationText ?: ""
                            if (senderAttachment) {
                                builder.append("$string: $text")
                            } else {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                val lowered = string.replaceFirstChar { it.lowercase(Locale.ROOT) }
                                builder.append("$lowered: $text")
                            }
                        }

                        MessageType.File -> {
                            val string = context.getString(2131887271)
                            val fileAttachment = message.attachments?.firstOrNull() as? FileAttachment
                            // A non-blank preview is used as it is. Only a blank preview falls
                            // back to the first attachment's name and size, each defaulting to an
                            // empty string when there is no FileAttachment.
                            var fileText = messagePreview
                            if (messagePreview.isBlank()) {
                                val fileName = fileAttachment?.fileName ?: ""
                                val fileSize = fileAttachment?.fileSize ?: ""
                                // Name and size are combined through AppUtils.joinIfNotBlank, so
                                // the exact separator and blank handling come from that helper.
                                fileText = AppUtils.joinIfNotBlank(fileName, fileSize)
                            }
                            if (senderAttachment) {
                                builder.append("$string: $fileText")
                            } else {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                val lowered = string.replaceFirstChar { it.lowercase(Locale.ROOT) }
                                builder.append("$lowered: $fileText")
                            }
                        }

                        MessageType.Admin -> {
                            // The admin preview has its first character lowercased in both
                            // layouts, not only when it follows a name.
                            val lowered = messagePreview.replaceFirstChar { it.lowercase(Locale.ROOT) }
                            if (senderAttachment) {
                                builder.append(lowered)
                            } else {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        builder.append("$senderName ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                builder.append(lowered)
                            }
                        }

                        else -> {
                            if (senderAttachment) {
                                builder.append(messagePreview)
                            } else {
                                if (senderName != null) {
                                    val index = builder.pushStyle(SpanStyleHolder(fontWeight = ButtonVariant.Bold))
                                    try {
                                        // Here the colon sits inside the bold span ("S: "). The
                                        // typed branches above instead put a space after the name
                                        // and the colon after the label.
                                        builder.append("$senderName: ")
                                    } finally {
                                        builder.pop(index)
                                    }
                                }
                                builder.append(messagePreview)
                            }
                        }
                    }
                }.build()
            }
            val padding = InAppMessageHost.Padding
            // The holder's current value is read at show time, so whatever queue it holds at this
            // moment receives the banner.
            val host = stateFlow.value as InAppMessageQueue
            val channelName = ChannelUiHelpers.getChannelDisplayName(channel, resolver, context, false)
            val isDirect = e_2.m0(channel)
            val isMuted = channel.isMuted
            val avatar = e_2.U(channel)
            val directStyle = e_2.m0(channel)
            val count = e_2.V(channel)
            // The ShowResult of this call becomes the value of the when expression and is checked
            // at the end.
            host.show(
                MessageNotificationProps(
                    channelName, realMessageType, messageText, isDirect, isMuted, avatar, directStyle, count
                )
            )
        }

        is TaskReminderNotification -> {
            // A reminder without a channel ends the function the same way as a message without
            // one: nothing is shown and onDismiss is skipped.
            val channel: Channel = event.channel ?: return
            val padding = InAppMessageHost.Padding
            val host = stateFlow.value as InAppMessageQueue
            val title = ChannelUiHelpers.getChannelDisplayName(channel, resolver, context, false)
            // The reminder body is produced from the reminder and the task title. The channel name
            // serves as the banner title.
            val body = ButtonBar.formatReminder(event.reminder, context, event.taskTitle)
            val avatar = e_2.U(channel)
            val isDirect = e_2.m0(channel)
            val directStyle = e_2.m0(channel)
            val count = e_2.V(channel)
            host.show(TaskReminderProps(title, body, avatar, isDirect, directStyle, count))
        }

        is JoinRequestNotification -> {
            val padding = InAppMessageHost.Padding
            // Join requests need no channel or resolver lookup; the event's own title and text go
            // straight into the props.
            val host = stateFlow.value as InAppMessageQueue
            val text = event.text
            val title = event.title
            host.show(JoinRequestMessageProps(title, text))
        }

        else -> null
    }
    // Only an explicit Dismissed triggers the callback. Any other ShowResult, or null from an
    // unhandled event kind, leaves it uncalled.
    if (result == ShowResult.Dismissed) {
        onDismiss()
    }
}
