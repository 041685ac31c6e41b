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
}
