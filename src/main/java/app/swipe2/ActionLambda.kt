/*
 * Bundles six unrelated callbacks into one Function1 class. kind picks the branch, and state,
 * callback and extra are cast to whatever that branch needs before the invoke argument is used.
 * Kinds 0 to 3 act by side effect and return Unit. Kind 4 builds and returns a record, and kind 5
 * and all other kinds return a Boolean key test. Constructor values of the wrong type for the kind
 * fail with ClassCastException at the first cast.
 */
package app.swipe2

import android.content.Context
import android.widget.Toast
import app.callbacks.ActionDispatcher
import app.channel.sync.NamedItem
import messages.MessageUtils
import model.Contact
import model.MessageReaction
import app.messaging2.MessageMentionedProfiles
import query.MessageStore
import app.messaging2.MessageText
import app.messaging2.QueryBuilder
import records.StorableRecord
import reports.ReportSource
import state.ArgState
import state.AttachmentItem
import util.StateSaver
import ws.loops.app.R
import ws.loops.app.viewModel.MediaQualityBottomSheetViewModel
import ws.loops.common.model.local.EncodedMessageReaction
import ws.loops.common.store.realm.model.RLMessage
import ws.loops.common.store.realm.model.RLMessageReaction
import ws.loops.common.store.realm.model.local.RLEncodedMessage
import ws.loops.common.store.realm.model.local.RLEncodedMessageReaction

class ActionLambda(val kind: Int, val state: Any?, val callback: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(other: Any?): Any? = when (kind) {
        0 -> {
            // A null maxChar turns the limit off, so every value is forwarded unchanged.
            val maxChar = state as Int?
            val onMessageChanged = callback as (B1.B_2) -> Unit
            val context = extra as Context
            val value = other as B1.B_2
            // The test uses >=, so text exactly at the limit also takes this branch: with maxChar
            // 200 and 200 characters, the value is rebuilt and the toast still shows.
            if (maxChar != null && value.a.a.length >= maxChar) {
                // Cut the text to the limit and put the cursor at its end
                onMessageChanged(
                    B1.B_2.a(
                        value,
                        kotlin.text.E_2.k0(maxChar, value.a.a),
                        com.facebook.imagepipeline.nativecode.b_2.d(maxChar, maxChar),
                        4
                    )
                )
                Toast.makeText(context, context.getString(R.string.chat_message_limit_exceeded), Toast.LENGTH_SHORT).show()
            } else {
                onMessageChanged(value)
            }
            Unit
        }
        1 -> {
            val viewModel = state as MediaQualityBottomSheetViewModel
            val imageQuality = callback as AttachmentItem
            val isHd = extra as H0.r1_2<*>
            val hdEnabled = other as Boolean
            // State is written only when the new choice differs from isHd's current value, so
            // repeating the same choice stores nothing.
            if (hdEnabled != isHd.value as Boolean) {
                // The view model, the ArgState and the saved copy get the same value in that
                // order; the next line's cast fails if imageQuality is not an ArgState.
                viewModel.isHdSelected.set(hdEnabled, "IS_HD_SELECTED")
                val value = imageQuality as ArgState
                value.set(hdEnabled)
                StateSaver.save(value)
            }
            Unit
        }
        2 -> {
            val editContact = state as (Any?, String) -> Unit
            val contact = callback as Contact
            val name = extra as H0.l0_2<Any?>
            val value = other as String
            editContact(contact, value)
            // name is cleared only after editContact returns, so an exception from the edit leaves
            // the entered name in place.
            name.value = null
            Unit
        }
        3 -> {
            val filterText = state as String
            val memory = callback as MessageStore
            val model = extra as Set<*>
            val query = other as QueryBuilder
            // The calls must keep this order: an OR group opened on MessageText with the contains
            // test for filterText, then an AND group whose condition is the
            // MessageMentionedProfiles subquery given to ActionDispatcher kind 18 with memory and
            // model.
            query.beginOr(MessageText)
            QueryBuilder.addContains(query, filterText)
            query.beginAnd(null)
            query.subquery(MessageMentionedProfiles, ActionDispatcher(18, memory, model))
            Unit
        }
        4 -> {
            val reportSource = state as ReportSource
            val toneMapper = callback as NamedItem
            val exposure = extra as NamedItem
            val output = other as jd.E_2
            val scene = reportSource.recordClass
            // The record is created through its only constructor whose parameters are all optional
            val singleNoArgConstructor = scene.constructors.singleOrNull { constructor ->
                constructor.parameters.all { it.isOptional }
            } ?: throw IllegalArgumentException("Class should have a single no-arg constructor: $scene")
            // callBy with an empty map leaves every parameter to its default. Zero or several
            // all-optional constructors end in the exception above instead.
            val interactor = singleNoArgConstructor.callBy(emptyMap()) as StorableRecord
            interactor.initialize(output, toneMapper, exposure)
            output.r(interactor as Ad.j_2) as StorableRecord
        }
        5 -> {
            val sources = state as RLMessage
            val projection = callback as jd.E_2
            val sourceReadingQuery = extra as Map.Entry<*, *>
            val queryMessageReaction = other as RLMessageReaction
            // The result is true when the tested reaction's key is among the keys of what
            // copyReactions returns for the entry's value; an empty result gives false.
            MessageUtils.copyReactions(sources, projection, sourceReadingQuery.value, RLMessageReaction::class)
                .map { it.reactionKey }
                .contains(queryMessageReaction.reactionKey)
        }
        else -> {
            // All kinds other than 0 to 5 land here. It mirrors kind 5 for encoded messages: the
            // entry's value must be a List of MessageReaction, converted before copying, and
            // encodedKey is compared.
            val sources = state as RLEncodedMessage
            val projection = callback as jd.E_2
            val sourceReadingQuery = extra as Map.Entry<*, *>
            val queryMessageReaction = other as RLEncodedMessageReaction
            val reactions = (sourceReadingQuery.value as List<MessageReaction>).map {
                EncodedMessageReaction.fromMessageReaction(it)
            }
            MessageUtils.copyReactions(
                sources, projection, reactions, RLEncodedMessageReaction::class
            ).map { it.encodedKey }.contains(queryMessageReaction.encodedKey)
        }
    }
}
