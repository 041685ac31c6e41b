package com.bumptech.glide

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import app.model2.PublicUserProfile

/** The chat input's mentions: "@" followed by a loop member's name. */
object c_2 {
    /** The members mentioned in [text], by the mention as written ("@Name"); the directory's profile when it has one. */
    fun z(
        context: Context,
        text: String,
        members: List<PublicUserProfile>,
        users: Map<String, PublicUserProfile>,
    ): Map<String, PublicUserProfile> =
        members.map { users[it.id] ?: it }
            .filter { it.name.isNotBlank() && text.contains("@" + it.name) }
            .associateBy { "@" + it.name }

    /** [text] with each of [mentions] in bold. */
    fun O(context: Context, text: String, mentions: Map<String, PublicUserProfile>): SpannedString {
        val builder = SpannableStringBuilder(text)
        for (mention in mentions.keys) {
            var start = text.indexOf(mention)
            while (start >= 0) {
                builder.setSpan(StyleSpan(Typeface.BOLD), start, start + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(mention, start + mention.length)
            }
        }
        return SpannedString(builder)
    }

    /** The members mentioned in [text], as "@" and the name the user knows them by, to their ids (the media preview's caption). */
    @JvmName("mentionIds")
    fun z(context: Context, text: String, members: List<PublicUserProfile>, names: Map<String, String>): Map<String, String> =
        members.map { it.id to (names[it.id]?.takeIf { name -> name.isNotBlank() } ?: it.name) }
            .filter { (_, name) -> name.isNotBlank() && text.contains("@" + name) }
            .associate { (id, name) -> "@" + name to id }

    /** [text] with each mention of [mentions] (by its written form) in bold. */
    @JvmName("boldMentionIds")
    fun O(context: Context, text: String, mentions: Map<String, String>): SpannedString =
        SpannedString(SpannableStringBuilder(text).apply {
            for (mention in mentions.keys) {
                var start = text.indexOf(mention)
                while (start >= 0) {
                    setSpan(StyleSpan(Typeface.BOLD), start, start + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = text.indexOf(mention, start + mention.length)
                }
            }
        })

    /** The text to send and the ids of the members it mentions. */
    fun M(context: Context, text: String, members: List<PublicUserProfile>, names: Map<String, String>): Pair<String, List<String>> =
        text to z(context, text, members, names).values.distinct()

    /** The image cropper's screen (ImageCropperRoute renders it), with its view model from the app's component. */
    @androidx.compose.runtime.Composable
    fun e(viewModel: ws.loops.app.viewModel.ImageCropperViewModel = androidx.hilt.navigation.compose.hiltViewModel()) =
        ImageCropperScreen(viewModel)
}
