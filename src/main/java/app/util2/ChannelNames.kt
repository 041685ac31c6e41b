package app.util2

import android.content.Context
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import ws.loops.common.model.Channel

/**
 * The name a channel is listed under: its own name, else the names of its other members (as [members], the known
 * profiles, name them now), first names only when [firstNamesOnly].
 */
fun Channel.getChannelDisplayName(members: List<PublicUserProfile>, context: Context, firstNamesOnly: Boolean): String {
    if (name.isNotBlank()) return name
    val names = this.members.filter { it.id != d_2.c }
        .map { member -> (members.firstOrNull { it.id == member.id } ?: member).name }
        .map { if (firstNamesOnly) it.substringBefore(' ') else it }
    return names.joinToString(", ")
}

/**
 * A text to send to a channel with the members it mentions: each member (by the name [known] profiles give it now)
 * whose "@name" the text holds.
 */
fun textWithMentions(
    context: Context,
    text: String,
    members: List<PublicUserProfile>,
    known: List<PublicUserProfile>,
): Pair<String, List<PublicUserProfile>> {
    val locale = context.resources.configuration.locales[0]
    val lower = text.lowercase(locale)
    val mentioned = members.map { member -> known.firstOrNull { it.id == member.id } ?: member }
        .filter { it.name.isNotBlank() && lower.contains("@" + it.name.lowercase(locale)) }
    return text to mentioned
}
