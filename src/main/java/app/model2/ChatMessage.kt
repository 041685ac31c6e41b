/*
 * Extends the shared Message model with a pinned flag that only this subclass holds. There are two
 * constructors. The short one fills the fields it lacks with fixed values and delegates to the
 * full one. The full one passes every other argument to the Message constructor and then sets
 * pinned. A companion helper rebuilds an existing message through the full constructor, field by
 * field, and can swap in a different sender.
 */
package app.model2

import domain.MessageStatus2
import org.joda.time.DateTime
import ws.loops.common.model.Message

/**
 * ChatMessage is a plain class rather than a data class, so it has no generated copy function;
 * copyWithTask rebuilds instances instead.
 */
class ChatMessage: Message {

  /**
   * The Message constructor never receives this value, so it is assigned in the full constructor's
   * body after super has run.
   */
  val pinned: Boolean

  /**
   * The short form sets adminType, attachments and quotedMessage to null, sets the forwarded,
   * edited and announcement flags to false, and sets channelId to an empty string. Everything
   * else, pinned included, goes through to the full constructor unchanged.
   */
  constructor(
    id: String,
    text: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    status: MessageStatus2,
    type: MessageType,
    sender: PublicUserProfile?,
    readIds: Set<String>,
    deliveredIds: Set<String>,
    recipientIds: Set<String>,
    mentionedProfiles: List<PublicUserProfile>,
    messageReactions: List<MessageReaction>,
    lastUpdateAction: LastUpdateAction,
    subs: List<String>,
    pinned: Boolean
  ) : this(
    id = id,
    text = text,
    createdAt = createdAt,
    updatedAt = updatedAt,
    status = status,
    type = type,
    adminType = null,
    sender = sender,
    isForwarded = false,
    isEdited = false,
    isAnnouncement = false,
    attachments = null,
    quotedMessage = null,
    channelId = "",
    readIds = readIds,
    deliveredIds = deliveredIds,
    recipientIds = recipientIds,
    mentionedProfiles = mentionedProfiles,
    messageReactions = messageReactions,
    lastUpdateAction = lastUpdateAction,
    subs = subs,
    pinned = pinned
  )

  /**
   * Full form.
   */
  constructor(
    id: String,
    text: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    status: MessageStatus2,
    type: MessageType,
    adminType: MessageAction?,
    sender: PublicUserProfile?,
    isForwarded: Boolean,
    isEdited: Boolean,
    isAnnouncement: Boolean,
    attachments: Set<Attachment>?,
    quotedMessage: Message?,
    channelId: String,
    readIds: Set<String>,
    deliveredIds: Set<String>,
    recipientIds: Set<String>,
    mentionedProfiles: List<PublicUserProfile>,
    messageReactions: List<MessageReaction>,
    lastUpdateAction: LastUpdateAction,
    subs: List<String>,
    pinned: Boolean
  ) : super(
    id = id,
    text = text,
    createdAt = createdAt,
    updatedAt = updatedAt,
    status = status,
    type = type,
    adminType = adminType,
    sender = sender,
    isForwarded = isForwarded,
    isEdited = isEdited,
    isAnnouncement = isAnnouncement,
    attachments = attachments,
    quotedMessage = quotedMessage,
    channelId = channelId,
    readIds = readIds,
    deliveredIds = deliveredIds,
    recipientIds = recipientIds,
    mentionedProfiles = mentionedProfiles,
    messageReactions = messageReactions,
    lastUpdateAction = lastUpdateAction,
    subs = subs
  ) {
    // Kotlin runs the superclass constructor before this body. Because pinned is a val, this is
    // its one and only assignment.
    this.pinned = pinned
  }

  /**
   * Only the sender can differ from the source message; every other argument, pinned included, is
   * read back from it. For example, passing a message from profile A with sender B yields the same
   * fields with sender B.
   */
  companion object {
    // Copies the message, replacing the sender when one is given
    fun copyWithTask(message: ChatMessage, sender: PublicUserProfile?): ChatMessage {
      // A null sender keeps the original, so the sender cannot be cleared this way.
      return ChatMessage(
            id = message.id,
            text = message.text,
            createdAt = message.createdAt,
            updatedAt = message.updatedAt,
            status = message.status,
            type = message.type,
            adminType = message.adminType,
            sender = sender ?: message.sender,
            isForwarded = message.isForwarded,
            isEdited = message.isEdited,
            isAnnouncement = message.isAnnouncement,
            attachments = message.attachments,
            quotedMessage = message.quotedMessage,
            channelId = message.channelId,
            readIds = message.readIds,
            deliveredIds = message.deliveredIds,
            recipientIds = message.recipientIds,
            mentionedProfiles = message.mentionedProfiles,
            messageReactions = message.messageReactions,
            lastUpdateAction = message.lastUpdateAction,
            subs = message.subs,
            pinned = message.pinned
          )
    }
  }
}
