package app.media2

import android.content.Context
import app.collections.LooperNameMap
import util.getDisplayName
import ws.loops.common.model.Message

/**
 * The message's text with each mention of a profile ("@" and its id) written as "@" and the name the user knows it by
 * (the media preview's caption). MessageTextFormatterKt, out of the build, holds the chat's form of it.
 */
fun Message.getTextWithMentions(context: Context, knownLoopersNameMap: LooperNameMap, isSelf: Boolean): String =
    mentionedProfiles.fold(text) { text, profile ->
        text.replace("@" + profile.id, "@" + profile.getDisplayName(context, knownLoopersNameMap, isSelf))
    }
