/*
 * Builds message-layer model objects, maps raw values to model enums, and picks a metadata decoder
 * by MIME type. The two instance methods pair up: supportsMimeType accepts exactly the five MIME
 * types that createDecoder handles, so checking it first avoids the IllegalArgumentException. The
 * companion keeps a lazily created shared instance and stateless builders: createMessage derives
 * member and recipient ids from a Channel, and createAttachment chooses one of three attachment
 * kinds. Small converters map weekdays, retention seconds and provider strings, and apart from the
 * instance field no state is kept between calls.
 */
package app.messages

import U2.u_2
import app.auth.DateUtils
import app.model2.ActionState
import app.model2.Attachment
import app.model2.FileAttachment
import app.model2.FileAttachmentVariant
import app.model2.LastUpdateAction
import app.model2.MessageAction
import app.model2.MessageKind
import app.model2.MessageStatus2
import app.model2.MessageType
import app.model2.PublicUserProfile
import app.model2.VoiceMemo
import app.model2.WeekDay
import app.util2.TextUtils2
import android.util.SizeF
import java.security.MessageDigest
import java.time.DayOfWeek
import java.util.UUID
import org.joda.time.DateTime
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * Instances are used for decoder selection; every builder and converter sits in the companion and
 * needs no instance.
 */
class MessageFactory : AuthProvider, b5.g_2, i3.a_2 {

    fun createDecoder(format: u_2): com.facebook.imagepipeline.nativecode.c_2 {
        // Matching on format.n is exact and case-sensitive, so a MIME type with different casing
        // or extra parameters lands in the else branch and throws.
        return when (format.n) {
            "application/id3" -> C3.j_2(null)
            "application/x-emsg" -> y3.b_2(1)
            "application/x-scte35" -> E3.c_2()
            "application/x-icy" -> B3.a_2()
            "application/vnd.dvb.ait" -> y3.b_2(0)
            else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + format.n)
        }
    }

    override fun a(bytes: ByteArray?, key: Any?, messageDigest: MessageDigest?) {}

    /**
     * Lists the same five strings as createDecoder, so both must change together when a type is
     * added.
     */
    fun supportsMimeType(format: u_2): Boolean {
        val mime = format.n
        return "application/id3" == mime || "application/x-emsg" == mime || "application/x-scte35" == mime || "application/x-icy" == mime || "application/vnd.dvb.ait" == mime
    }

    companion object {
        @JvmField
        var instance: MessageFactory? = null

        /**
         * Synchronized so concurrent first calls create only one instance; each later call returns
         * the stored one.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): MessageFactory {
            if (instance == null) {
                instance = MessageFactory()
            }
            return instance!!
        }

        /**
         * With only the required arguments, the result gets a fresh random UUID, status Sending,
         * the current time, empty readByIds and revisionHistory, and updateAction Created.
         */
        @JvmStatic
        fun createMessage(
            id: String = UUID.randomUUID().toString(),
            channel: Channel,
            type: MessageType,
            sender: PublicUserProfile,
            action: MessageAction? = null,
            status: MessageStatus2 = MessageStatus2.Sending,
            text: String = "",
            emojis: Set<String>? = null,
            isForwarded: Boolean = false,
            timestamp: DateTime = DateUtils.now(),
            updatedAt: DateTime? = null,
            replyingTo: Message? = null,
            deliveredIds: Set<String> = emptySet(),
            mentionedProfiles: List<String> = emptyList()
        ): Message {
            // All channel members contribute; null userIds are dropped
            // and the set removes duplicate user ids.
            val uniqueUserIds = channel.members
                .mapNotNull { it.userId }
                .toSet()

            // A non-null updatedAt replaces timestamp for both createdAt and updatedAt; deletedAt
            // stays null.
            return Message(
                id = id,
                text = text,
                createdAt = updatedAt ?: timestamp,
                updatedAt = updatedAt ?: timestamp,
                deletedAt = null,
                status = status,
                type = type,
                action = action,
                sender = sender,
                isForwarded = isForwarded,
                isPrivateMessage = channel.isPrivateMessagingChannel,
                emojis = emojis,
                replyingTo = replyingTo,
                channelId = channel.id,
                readByIds = emptySet(),
                deliveredIds = deliveredIds,
                memberIds = uniqueUserIds,
                mentionedProfileIds = mentionedProfiles,
                revisionHistory = emptyList(),
                updateAction = LastUpdateAction.Created,
                // Pending, scheduled and private messages go only to the sender
                recipientIds = if (status != MessageStatus2.Pending && status != MessageStatus2.Scheduled && !channel.isPrivateMessagingChannel) {
                    // For example, the default Sending status in a non-private channel goes to
                    // channel.subs, while a Scheduled message in the same channel goes only to
                    // sender.id.
                    channel.subs
                } else listOf(sender.id)
            )
        }

        @JvmStatic
        fun toWeekday(dayOfWeek: DayOfWeek): WeekDay {
            // The when covers every DayOfWeek constant, so it needs no else branch; the mapping is
            // by name, not by ordinal.
            return when (dayOfWeek) {
                DayOfWeek.SUNDAY -> WeekDay.Sunday
                DayOfWeek.MONDAY -> WeekDay.Monday
                DayOfWeek.TUESDAY -> WeekDay.Tuesday
                DayOfWeek.WEDNESDAY -> WeekDay.Wednesday
                DayOfWeek.THURSDAY -> WeekDay.Thursday
                DayOfWeek.FRIDAY -> WeekDay.Friday
                DayOfWeek.SATURDAY -> WeekDay.Saturday
            }
        }

        @JvmStatic
        fun toRetentionPeriod(seconds: Long?): ActionState {
            // Only exact values match: 86400 gives DAYS_1, but 86401 or null falls through to OFF.
            return when (seconds) {
                86400L -> ActionState.DAYS_1
                604800L -> ActionState.DAYS_7
                7776000L -> ActionState.DAYS_90
                else -> ActionState.OFF
            }
        }

        @JvmStatic
        fun parseProvider(rawValue: String): app.model2.AuthProvider {
            // Comparison is exact, so "Google" with a capital letter, or any unknown value,
            // becomes Email.
            return when (rawValue) {
                "google" -> app.model2.AuthProvider.Google
                "saml" -> app.model2.AuthProvider.SAML
                "microsoft" -> app.model2.AuthProvider.Microsoft
                "zoom" -> app.model2.AuthProvider.Zoom
                else -> app.model2.AuthProvider.Email
            }
        }

        /**
         * The url field of each result is filled from hash, and recipientIds always holds only
         * senderId.
         */
        @JvmStatic
        fun createAttachment(
            attachmentId: String,
            messageId: String,
            channelId: String,
            senderId: String,
            name: String,
            extension: String,
            mimeType: String?,
            hash: String,
            size: Long,
            imageSize: SizeF?,
            audioDuration: Double?,
            audioWaveform: List<Int>?,
            status: MessageKind?,
            transcriptText: List<String>?,
            isImage: Boolean,
            isVoiceMemoEnabled: Boolean,
            timestamp: DateTime
        ): Attachment {
            val trailingSpaces = TextUtils2.bidiFormatter
            // Branch order decides the kind: isImage wins even for an audio MIME type, so an image
            // flag with "audio/mp4" still yields FileAttachmentVariant.
            return when {
                isImage -> {
                    // Unlike FileAttachment, this variant always sets isDefault to false; width
                    // and height are truncated from the float SizeF, so 640.9 becomes 640.
                    FileAttachmentVariant(
                        id = attachmentId,
                        channelId = channelId,
                        messageId = messageId,
                        createdAt = timestamp,
                        updatedAt = timestamp,
                        name = name,
                        url = hash,
                        size = size,
                        mimeType = mimeType,
                        extension = extension,
                        duration = audioDuration,
                        width = imageSize?.width?.toInt(),
                        height = imageSize?.height?.toInt(),
                        isDefault = false,
                        recipientIds = listOf(senderId)
                    )
                }

                // A null mimeType makes the prefix check false, and "audio/mp4" with
                // isVoiceMemoEnabled false falls to FileAttachment; a missing status defaults to
                // Pending.
                mimeType?.startsWith("audio/") == true && isVoiceMemoEnabled -> VoiceMemo(
                    id = attachmentId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = timestamp,
                    updatedAt = timestamp,
                    name = name,
                    url = hash,
                    size = size,
                    mimeType = mimeType,
                    extension = extension,
                    duration = audioDuration,
                    waveform = audioWaveform,
                    status = status ?: MessageKind.Pending,
                    transcript = transcriptText,
                    recipientIds = listOf(senderId)
                )

                else -> FileAttachment(
                    id = attachmentId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = timestamp,
                    updatedAt = timestamp,
                    name = name,
                    url = hash,
                    size = size,
                    mimeType = mimeType,
                    extension = extension,
                    duration = audioDuration,
                    width = imageSize?.width?.toInt(),
                    height = imageSize?.height?.toInt(),
                    recipientIds = listOf(senderId)
                )
            }
        }
    }
}
