/*
 * Groups runs of image and video messages from one sender on one day into bundle messages, and
 * inserts generated rows into a chat timeline: date headers, task-status rows and meeting tool
 * rows. bundleMessages drives the pass by walking new messages in order, holding bundleable ones
 * in a pending list and flushing it through moveBundledMessages whenever the kind, sender or day
 * changes. Bundles come from loadBundle, which reloads members through messageProvider, sorts them
 * by createdAt and wraps two or more in a ChannelMessage via createBundle. The other suspend
 * methods merge, split or rebuild existing bundles from their messageIds.
 */
package app.sync

import android.content.Context
import app.attachments.TimelineBuilder
import app.di.LoggedInComponentManager
import app.model2.ChannelMessage
import app.model2.ChatMessage
import app.model2.DateHeaderMessage
import app.model2.MessageAction
import app.model2.MessageType
import app.model2.ReplyState
import app.util.fileAttachment
import app.util.hasUnavailableContent
import app.util.meetingAttachment
import app.util.taskActivity
import logging2.AppLogger
import java.util.UUID
import org.joda.time.LocalDate
import ws.loops.common.model.Message

/** What a to-do system message says was done (TodoMessageClassifier), for a message with no task attached. */
private val Message?.replyState: ReplyState?
  get() = TodoMessageClassifier.classify(this)

/** A message that reports a task's state, below which a status row may show. */
private val Message.isStatusKind: Boolean
  get() = (taskActivity?.assignment ?: replyState) != null

/** A message that carries a meeting, below which a tool row shows. */
private val Message.isToolKind: Boolean
  get() = meetingAttachment != null

/** An image or a video: the kinds a bundle of media gathers. */
private val Message.isAttachmentKind: Boolean
  get() = type == MessageType.Image || type == MessageType.Video

/**
 * Context is used only to build label strings; every member lookup goes through
 * messageProvider.loadMessages, so each suspend method here reloads messages by id.
 */
class MessageBundler(
  private val context: Context,
  private val loggedInComponentManager: LoggedInComponentManager,
) {
  // Read from the current logged-in component on each use: the component is made again at each sign-in.
  private val messageProvider get() = loggedInComponentManager.messageProvider()

  /**
   * Flushes the pending list into target: one loaded message goes in as it is, while several
   * become a single bundle.
   */
  suspend fun moveBundledMessages(
    source: MutableList<Message>,
    target: MutableList<Message>,
  ) {
    // bundleMessages flushes after nearly every message, so returning early on an empty list keeps
    // loadBundle from logging its no-ids warning each time.
    if (source.isEmpty()) {
      return
    }
    // Clearing only after the add keeps the messages in one list at all times. If loading fails
    // the source messages are added unbundled before source is cleared.
    val loaded = loadBundle(null, source.map { it.id })
    target.addAll(if (loaded.isEmpty()) source else loaded.reversed())
    source.clear()
  }

  /**
   * Passing the bundle's id as label gives the grown bundle the same id, so it can replace the old
   * one; if nothing loads, the old bundle is returned unchanged.
   */
  suspend fun findBundled(
    bundle: ChannelMessage,
    message: Message,
  ): Message {
    val ids = bundle.messageIds + message.id
    return loadBundle(bundle.id, ids).firstOrNull() ?: bundle
  }

  /**
   * Two bundles or two single messages give a bundle with a new id; a bundle plus a single message
   * keeps the bundle's id through findBundled. The list holds at most one message.
   */
  suspend fun combineMessages(
    a: Message,
    b: Message,
  ): List<Message> {
    if (a is ChannelMessage && b is ChannelMessage) {
      val ids = a.messageIds + b.messageIds
      return loadBundle(null, ids)
    }
    if (a is ChannelMessage) {
      return listOf(findBundled(a, b))
    }
    if (b is ChannelMessage) {
      return listOf(findBundled(b, a))
    }
    return loadBundle(null, listOf(a.id, b.id))
  }

  suspend fun tryCombine(
    a: Message?,
    b: Message?,
  ): List<Message> =
    if (!canBundle(a)) {
      listOf()
    } else if (canMergeGroup(a, b)) {
      // The !! cannot fail here, because canMergeGroup is true only when canBundle accepted both,
      // and canBundle rejects null.
      combineMessages(a!!, b!!)
    } else {
      emptyList()
    }

  /**
   * Example: a, b and c are images from one sender on one day. old becomes [bundle ab], then
   * tryCombine(c, bundle ab) goes through findBundled and keeps ab's id, giving [bundle abc]. If a
   * and b cannot merge, c is tried against a alone; if nothing merges, the list is empty.
   */
  suspend fun bundleWithNeighbors(
    a: Message?,
    b: Message?,
    c: Message?,
  ): List<Message> =
    if (!canBundle(a)) {
      listOf()
    } else {
      val old = tryCombine(a, b).toMutableList()
      // if old is empty, use a; else use old's last element
      val first = old.lastOrNull() ?: a
      val newer = tryCombine(c, first)
      if (newer.isNotEmpty()) {
        // replace the last element of old with newer if old is non-empty
        if (old.isNotEmpty()) {
          // The merged result already contains old's last element, so that element is removed
          // before newer is added.
          old.removeAt(old.lastIndex)
        }
        old.addAll(newer)
      }
      old
    }

  suspend fun bundleMessages(
    withReactions: List<Message>,
    messages: List<Message>,
  ): List<Message> {
    val bundle = mutableListOf<Message>()
    val result = mutableListOf<Message>()
    // When messages is an earlier result of this method, its last item is the closing date header
    // added at the end, so it is dropped before the timeline continues.
    var newRest = messages.dropLast(1)
    val lastRestMessage = newRest.lastOrNull()
    if (lastRestMessage != null) {
      // A trailing status message goes when the message before it needs no status anymore
      if ((lastRestMessage.taskActivity?.assignment ?: lastRestMessage.replyState) != ReplyState.Replied &&
        lastRestMessage is ChatMessage
      ) {
        // second is the message the trailing row would belong to; with the first new message as
        // follower, createStatusMessage returns null when both share state, sender and day, and
        // then the row is removed.
        val second = newRest.dropLast(1).lastOrNull()
        if (second != null && createStatusMessage(second, withReactions.firstOrNull()) == null) {
          newRest = newRest.dropLast(1)
        }
      }
    }
    var lastMessage = newRest.lastOrNull()
    // If the last timeline item can merge with the first new message, it is taken out of the rest
    // and reopened as the pending bundle so that new media join it.
    if (lastMessage != null && canMergeGroup(lastMessage, withReactions.firstOrNull())) {
      newRest = newRest.dropLast(1)
      if (lastMessage is ChannelMessage) {
        // A bundle is reopened from its members; if loading fails the pending list stays empty and
        // lastMessage becomes null, so no date header is made for the first new message.
        val allMessages = messageProvider.loadMessages(lastMessage.messageIds).getOrElse { t ->
          AppLogger.logger.errorWithThrowable("Failed to get messages by ids", t)
          emptyList()
        }
        val allMessages2 = allMessages.sortedBy { it.createdAt }
        bundle.addAll(allMessages2)
        lastMessage = allMessages2.lastOrNull()
      } else {
        bundle.add(lastMessage)
      }
    }
    withReactions.forEachIndexed { index, message ->
      val previous = lastMessage
      // The header is built from previous, so it carries the earlier day's date and comes after
      // that day's messages; the final header added after the loop closes the last day.
      if (previous != null &&
        message.adminType != MessageAction.TopicCreated &&
        message.createdAt.toLocalDate() != previous.createdAt.toLocalDate()
      ) {
        moveBundledMessages(bundle, result)
        result.add(createDateSeparator(previous))
      }
      // A message that cannot be bundled flushes the pending list first, so order is kept.
      // isStatusKind is checked first, so a message that is both a status and a meeting gets only
      // a status row.
      if (!canBundle(message)) {
        moveBundledMessages(bundle, result)
        result.add(message)
        if (message.isStatusKind) {
          val followingMessage = withReactions.getOrNull(index + 1)
          createStatusMessage(message, followingMessage)?.let {
            result.add(it)
          }
        } else if (message.isToolKind) {
          createToolMessage(message)?.let {
            result.add(it)
          }
        }
      } else {
        // Only the sender needs checking here: a change of day already flushed the list above.
        if (bundle.isNotEmpty() && bundle.last().sender?.id != message.sender?.id) {
          moveBundledMessages(bundle, result)
        }
        bundle.add(message)
      }
      // TopicCreated messages neither start a new day nor serve as the reference for the next date
      // comparison.
      if (message.adminType != MessageAction.TopicCreated) {
        lastMessage = message
      }
    }
    moveBundledMessages(bundle, result)
    result.lastOrNull()?.let { message ->
      result.add(createDateSeparator(message))
    }
    return newRest + result
  }

  /**
   * label becomes the bundle's id when given. The result is empty when there are no ids, the load
   * fails or nothing is found; it is one unwrapped message for a single hit and one bundle for two
   * or more.
   */
  suspend fun loadBundle(
    label: String?,
    messageIds: List<String>,
  ): List<Message> {
    if (messageIds.isEmpty()) {
      AppLogger.logger.warn("Tried to create bundled media with no ids")
      return emptyList()
    }
    // getOrElse runs its lambda inline, so the return exits loadBundle itself.
    val messages = messageProvider.loadMessages(messageIds).getOrElse { t ->
      AppLogger.logger.errorWithThrowable("Failed to get messages by ids", t)
      return emptyList()
    }.sortedBy { it.createdAt }
    if (messages.isEmpty()) return emptyList()
    val result =
      if (messages.size == 1) {
        messages.first()
      } else {
        createBundle(label, messages)
      }
    return listOf(result)
  }

  /**
   * Example: members m1 to m5 sorted by time with m3 in the middle give [bundle m1–m2, m3, bundle
   * m4–m5]. With m1 in the middle there are no earlier ids, so the result is [m1, bundle m2–m5]. A
   * side with a single member comes back as that plain message.
   */
  suspend fun splitBundleAround(
    bundle: ChannelMessage,
    middleMessage: Message,
  ): List<Message> {
    val messages = messageProvider.loadMessages(bundle.messageIds).getOrElse { t ->
      AppLogger.logger.errorWithThrowable("Failed to get messages by ids", t)
      return emptyList()
    }
    val messages2 = messages.sortedBy { it.createdAt }
    val middleIndex = messages2.indexOfFirst { it.id == middleMessage.id }
    val beforeIds = messages2.subList(0, middleIndex).map { it.id }.takeIf { it.isNotEmpty() }
    val afterIds = messages2.subList(middleIndex + 1, messages2.size).map { it.id }.takeIf { it.isNotEmpty() }
    val beforeMessages = beforeIds?.let { loadBundle(null, it) }
    val afterMessages = afterIds?.let { loadBundle(null, it) }
    return listOfNotNull(beforeMessages, listOf(middleMessage), afterMessages).flatten()
  }

  /**
   * Returns null when the message has no meeting settings. Each call makes a new random id, so
   * rebuilding the timeline gives the row a different id.
   */
  fun createToolMessage(message: Message): ChatMessage? {
    val meetingSettings = message.meetingAttachment?.meetingSettings ?: return null
    return ChatMessage(
      UUID.randomUUID().toString(),
      TimelineBuilder.typeLabel(meetingSettings, context),
      message.createdAt,
      message.updatedAt,
      message.status,
      MessageType.Tool,
      message.sender,
      emptySet(),
      emptySet(),
      emptySet(),
      emptyList(),
      emptyList(),
      message.lastUpdateAction,
      emptyList(),
      false,
    )
  }

  /**
   * A date equal to LocalDate.now() gets the first string and the day before gets the second. Any
   * other date is written as a full month name, a two-digit day and a four-digit year.
   */
  fun createDateSeparator(lastMessage: Message): DateHeaderMessage {
    val id = UUID.randomUUID().toString()
    val date = lastMessage.createdAt.toLocalDate()
    // Today, the day before, or the full date
    val text =
      if (date == LocalDate.now()) {
        context.getString(2131886288)
      } else if (date.plusDays(1) == LocalDate.now()) {
        context.getString(2131886289)
      } else {
        date.toString("MMMM dd, yyyy")
      }
    return DateHeaderMessage(
      id,
      text,
      lastMessage.createdAt,
      lastMessage.updatedAt,
      lastMessage.updatedAt,
      lastMessage.status,
      MessageType.Text,
      null,
      null,
      false,
      false,
      false,
      null,
      null,
      "",
      emptySet(),
      emptySet(),
      emptySet(),
      emptyList(),
      emptyList(),
      lastMessage.lastUpdateAction,
      emptyList(),
    )
  }

  /**
   * Rebuilds bundle a without b and keeps a's id. One remaining member comes back unwrapped; if
   * none are left, an error is logged and null is returned. If b is not a member, the subtraction
   * removes nothing.
   */
  suspend fun loadBundleMessage(
    a: ChannelMessage,
    b: Message,
  ): Message? {
    val messages = messageProvider.loadMessages(a.messageIds - b.id).getOrElse { t ->
      AppLogger.logger.errorWithThrowable("Failed to get messages by ids", t)
      return null
    }.sortedBy { it.createdAt }
    return when (messages.size) {
      0 -> {
        AppLogger.logger.error("No messages found for ids: ${a.messageIds - b.id}")
        null
      }
      1 -> {
        messages.first()
      }
      else -> {
        createBundle(a.id, messages)
      }
    }
  }

  fun createStatusMessage(
    message: Message,
    followingMessage: Message?,
  ): ChatMessage? {
    var replyState = message.taskActivity?.assignment ?: message.replyState
    // If there's no reply state, don't show the status.
    if (replyState == ReplyState.Replied || replyState == null) {
      return null
    }
    // A task assignment takes precedence over the text classifier, for both this message and its
    // follower.
    val followingState = followingMessage?.taskActivity?.assignment ?: followingMessage.replyState
    val sameState = replyState == followingState
    val sameSender = message.sender?.id == followingMessage?.sender?.id
    val sameDay = message.createdAt.toLocalDate() == followingMessage?.createdAt?.toLocalDate()
    // Example: two "assigned" messages from one sender on one day. The first gets no row because
    // its follower matches, so a run shows a single row, after its last message. A null follower
    // never matches, because replyState is non-null at this point.
    if (sameState && sameSender && sameDay) {
      return null
    }
    return ChatMessage(
      UUID.randomUUID().toString(),
      TimelineBuilder.kindLabel(replyState, context),
      message.createdAt,
      message.updatedAt,
      message.status,
      MessageType.Tool,
      message.sender,
      emptySet(),
      emptySet(),
      emptySet(),
      emptyList(),
      emptyList(),
      message.lastUpdateAction,
      emptyList(),
      followingMessage?.isStatusKind != true,
    )
  }

  /**
   * Falls back to a itself when its members cannot be loaded.
   */
  suspend fun resolveBundleHead(a: ChannelMessage): Message {
    val messages = loadBundle(a.id, a.messageIds)
    return messages.firstOrNull() ?: a
  }

  companion object {
    /**
     * Rejects null, unavailable content, a missing file attachment and any text that is not blank;
     * every existing bundle must also pass the attachment check.
     */
    fun canBundle(message: Message?): Boolean =
      message != null &&
        !message.hasUnavailableContent &&
        // Existing bundles can take further media
        (message.isAttachmentKind || message is ChannelMessage) &&
        // GIFs and SVGs are not bundled, nor messages with text (a link's preview comes from the text)
        message.fileAttachment?.let {
          it.mimeType != "image/gif" && it.mimeType != "image/svg+xml"
        } == true &&
        message.text.isBlank()

    /**
     * Sender and channelId come from the first element, so callers pass lists sorted by createdAt,
     * as loadBundle and loadBundleMessage do. The list must hold at least one message, because
     * minOf throws on an empty list.
     */
    fun createBundle(
      customId: String?,
      messages: List<Message>,
    ): ChannelMessage {
      AppLogger.logger.debug("computed status ${messages.minOf { it.status }} for messages ${messages.map { it.id to it.status }}")
      // Status is the minimum across members. Forwarded and announcement need all members, edited
      // needs any. Each member contributes at most its first attachment.
      return ChannelMessage(
        customId ?: "bundled_${UUID.randomUUID()}",
        messages.minOf { it.createdAt },
        messages.maxOf { it.updatedAt },
        messages.minOf { it.status },
        MessageType.BundledMedia,
        messages.first().sender,
        messages.all { it.isForwarded },
        messages.any { it.isEdited },
        messages.all { it.isAnnouncement },
        messages.sortedBy { it.createdAt }.mapNotNull { it.attachments?.firstOrNull() }.toSet(),
        messages.first().channelId,
        messages.map { it.messageReactions }.flatten().sortedBy { it.createdAt },
        messages.maxBy { it.updatedAt }.lastUpdateAction,
        messages.sortedBy { it.createdAt }.map { it.id },
      )
    }

    /**
     * Needs both messages to be bundleable, created on the same local day and sent by the same
     * sender id; two null sender ids count as the same sender.
     */
    fun canMergeGroup(
      a: Message?,
      b: Message?,
    ): Boolean =
      if (!(canBundle(a) && canBundle(b))) {
        false
      } else {
        a?.createdAt?.toLocalDate() == b?.createdAt?.toLocalDate() && a?.sender?.id == b?.sender?.id
      }
  }
}
