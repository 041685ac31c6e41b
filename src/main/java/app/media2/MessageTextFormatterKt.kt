/*
 * Builds display strings for messages. getMessagePreview first calls replaceMentions, which for
 * admin messages picks text through getAdminMessageText and fills its U+FFFC placeholders with
 * mention names. It then adds an emoji prefix chosen by attachment or type, and for non-admin
 * messages passes the result and a mention map from getMentionNameMap to c_2.u0. needsExpansion
 * and isRtl are standalone helpers.
 */
package app.media2

import android.content.Context
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import app.attachments.TimelineBuilder
import app.collections.LooperNameMap
import app.model2.AttachmentType
import app.model2.MessageAction
import app.model2.MessageType
import app.model2.ContactAttachment
import app.model2.LocationAttachment
import app.model2.TaskActivityAssignee
import app.ui.ButtonBar
import app.ui.util.AppUtils
import app.util.MessageUtils
import com.bumptech.glide.c_2
import logging2.AppLogger
import ws.loops.common.model.Message

/**
 * ANYRTL_LTR reports a string as RTL if it holds any strong right-to-left character, otherwise
 * LTR.
 */
val bidiFormatter = BidiFormatter.Builder()
    .setTextDirectionHeuristic(TextDirectionHeuristics.ANYRTL_LTR).build()


fun getAdminMessageText(message: Message, context: Context, isSelf: Boolean): String = when {
        message.adminType == MessageAction.Placeholder || message.adminType == null -> message.text
        message.adminType == MessageAction.ChangedToTopic -> context.getString(R.string.cannot_create_channel_without_authentication)
        message.adminType == MessageAction.ChangedToAnnouncement -> context.getString(R.string.contact_support_for_any_questions)
        message.mentionedProfiles.isEmpty() -> context.getString(R.string.looper)
        message.adminType == MessageAction.TopicCreated -> context.getString(R.string.custom_channel)
        message.adminType == MessageAction.SayHello && message.mentionedProfiles.size == 1 -> context.getString(R.string.unable_to_add_message_now_try_again_later)
        message.adminType == MessageAction.LeftChannel && message.mentionedProfiles.size == 1 -> context.getString(R.string.verification_code_not_sent)
        message.adminType == MessageAction.AddedChannelAdmin && isSelf -> context.getString(R.string.verification_code_sent_successfully)
        message.adminType == MessageAction.AddedChannelAdmin && !isSelf -> context.getString(R.string.verification_retry_timer_limit)
        message.adminType == MessageAction.RemovedChannelAdmin && isSelf -> context.getString(R.string.account_setup_verify_processing)
        message.adminType == MessageAction.RemovedChannelAdmin && !isSelf -> context.getString(R.string.email_already_verified)
        message.mentionedProfiles.size < 2 -> context.getString(R.string.looper)
        message.adminType == MessageAction.AddedToChannel && isSelf -> context.getString(R.string.verify_email_title)
        message.adminType == MessageAction.AddedToChannel && !isSelf -> context.getString(R.string.verify_email_body)
        message.adminType == MessageAction.RemovedFromChannel && isSelf -> context.getString(R.string.change_email_dialog_title)
        message.adminType == MessageAction.RemovedFromChannel && !isSelf -> context.getString(R.string.change_email_dialog_message)
        else -> error("Unknown admin type: ${message.adminType}")
    }

fun Message.getMessagePreview(context: Context, knownLoopersNameMap: LooperNameMap, isSelf: Boolean): String {
    var text = this.replaceMentions(context, knownLoopersNameMap)
    // A voice-memo first attachment is previewed as audio even when the message type differs.
    val messageType = when {
        type == MessageType.Audio -> MessageType.Audio
        attachments?.firstOrNull()?.type == AttachmentType.VoiceMemo -> MessageType.Audio
        else -> type
    }
    text = when {
        MessageUtils.getImageAttachment(this) != null -> "\uD83D\uDCF7 ".plus(text.ifBlank { "Gif" })
        MessageUtils.getTaskActivity(this) != null -> {
            // A null assignment keeps the current text before ": " and the task title.
            when (MessageUtils.getTaskActivity(this)?.assignment) {
                TaskActivityAssignee.Completed -> context.getString(R.string.join)
                TaskActivityAssignee.Star -> context.getString(R.string.verify_email)
                TaskActivityAssignee.Assigned -> context.getString(R.string.privacy_policy)
                TaskActivityAssignee.StartedProgress -> context.getString(R.string.work_in_progress)
                TaskActivityAssignee.StartedSubmitted -> context.getString(R.string.under_review)
                null -> text
            }.plus(": ").plus(MessageUtils.getTaskActivity(this)?.title.orEmpty())
        }
        MessageUtils.getMeetingAttachment(this) != null -> {
            val meetingAttachment = MessageUtils.getMeetingAttachment(this)
            val settings = MessageUtils.getMeetingAttachment(this)?.meetingSettings
            // When there are no meeting settings, the title is empty, so the preview starts with a
            // space, e.g. " 'Standup'".
            val title = if (meetingAttachment == null || settings == null) {
                ""
            } else {
                TimelineBuilder.typeLabel(settings, context)
            }

            "$title '${MessageUtils.getMeetingAttachment(this)?.title.orEmpty()}'"
        }

        MessageUtils.getFileAttachment(this)?.mimeType.isImage() -> "\uD83D\uDCF7 ".plus(text.ifBlank { "Photo" })
        messageType == MessageType.Video -> "\uD83C\uDFA5 ".plus(text.ifBlank { "Video" })
        messageType == MessageType.Audio -> "\uD83C\uDFA4 ".plus(text.ifBlank { "Voice Message" })
        messageType == MessageType.Contact -> "\uD83D\uDC64 ".plus(
            text.ifBlank { (attachments?.firstOrNull() as? ContactAttachment)?.getDisplayName(knownLoopersNameMap) }.orEmpty()
        )
        messageType == MessageType.Location -> "\uD83D\uDCCD ".plus(
            text.ifBlank {
                (attachments?.firstOrNull() as? LocationAttachment)?.let {
                    // A blank locationName falls back to address. A null one yields null, and
                    // orEmpty then leaves just the pin prefix.
                    it.locationName?.ifBlank { it.address }
                }
            }.orEmpty()
        )
        MessageUtils.getFileAttachment(this) != null -> "\uD83D\uDCC4 ".plus(
            AppUtils.joinIfNotBlank(
            MessageUtils.getFileAttachment(this)?.fileName.orEmpty(),
            MessageUtils.getFileAttachment(this)?.extension.orEmpty(),
        ))
        else -> text
    }
    // Admin text already had its placeholders filled in replaceMentions, so only other types go
    // through c_2.u0.
    if (type != MessageType.Admin) {
        text = c_2.u0(context, id, text, getMentionNameMap(context, knownLoopersNameMap, isSelf))
    }
    return text
}

/**
 * Keys are profile ids and values are mention names cut to 30 characters; associateBy keeps the
 * last profile for a repeated id. For JoinedOrganization, the first profile's organization id is
 * added, mapped to its name cut to 30 characters.
 */
fun Message.getMentionNameMap(context: Context, knownLoopersNameMap: LooperNameMap, isSelf: Boolean) = mentionedProfiles
    .associateBy { it.id }
    .mapValues { (_, value) ->
        (ButtonBar.getMentionName(value, context, knownLoopersNameMap, isSelf)).take(30)
    }.let { mentionNameMap ->
        if (this.adminType == MessageAction.JoinedOrganization) {
            val organization = mentionedProfiles.firstOrNull()?.organization
            if (organization != null) {
                return@let mentionNameMap.toMutableMap().also { it[organization.organizationId] = organization.organizationName.take(30) }
            }
        }
        return@let mentionNameMap
    }

fun Message.replaceMentions(context: Context, knownLoopersNameMap: LooperNameMap): String {
    return if (type == MessageType.Admin) {
        // isSelf comes from whether the first mentioned profile is in the current workspace, and
        // it is false when there are no mentions.
        var text = getAdminMessageText(this, context, mentionedProfiles.firstOrNull()?.isCurrentWorkspace() == true)
        // For a single-mention SayHello, the first placeholder gets the person's name and every
        // remaining one gets the organization name, or "Unknown".
        if (mentionedProfiles.size == 1 && adminType == MessageAction.SayHello) {
            val replaceText = mentionedProfiles.last().let {
                text.replaceFirst("\ufffc", ButtonBar.getMentionName(it, context, knownLoopersNameMap, false))
                    .replace("\ufffc", it.organization?.organizationName ?: "Unknown")
            }
            return replaceText
        } else {
            var matchIndex = 0
            while (text.contains("\ufffc") && matchIndex < mentionedProfiles.size) {
                text = text.replaceFirst(
                    "\ufffc",
                    ButtonBar.getMentionName(mentionedProfiles[matchIndex], context, knownLoopersNameMap, false)
                )
                matchIndex++
            }
            // Reached with fewer placeholders than profiles; the unused profiles are only logged.
            if (matchIndex != mentionedProfiles.size) {
                AppLogger.logger.warn("failed to replace all mentions in $type admin message $id")
            }
        }
        text
    } else {
        text
    }
}

/**
 * True if state ≥ 2, if there are two or more attachments, or if there is an attachment and state
 * > 0. Text longer than 240 characters also counts when state > 0 or any attachment exists. For
 * example, 300 characters with one attachment at state 0 gives true, while the same text with no
 * attachments at state 0 gives false.
 */
fun Message.needsExpansion(state: Int): Boolean {
    return (text.length > 240 && (state > 0 || !attachments.isNullOrEmpty())) ||
        state >= 2 || (attachments?.size ?: 0) >= 2 || (!attachments.isNullOrEmpty() && state > 0)
}

/**
 * Unlike getMentionNameMap, names here are not truncated and no organization entry is added;
 * associate keeps the last pair for a repeated id.
 */
fun Message.getTextWithMentions(context: Context, knownLoopersNameMap : LooperNameMap, isSelf: Boolean): String {
    return c_2.u0(
        context,
        id,
        text,
        mentionedProfiles.associate { profile ->
            profile.id to ButtonBar.getMentionName(profile, context, knownLoopersNameMap, isSelf)
        }
    )
}

fun String.isRtl(): Boolean {
    return bidiFormatter.isRtl(this)
}
