package app.emoji.catalog

import app.chat.input.EmojiItem
import app.emoji.model.EmojiCategory
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiAndroidProvider
import com.vanniktech.emoji.google.GoogleEmojiProvider

/** The emoji picker's categories: those of the emoji set that the app installs (LoopsApplication), each with its icon. */
class EmojiCatalog(private val provider: EmojiAndroidProvider = GoogleEmojiProvider()) {
    fun categories(): List<EmojiCategory> =
        provider.categories.map { category -> EmojiCategory(provider.getIcon(category), category.emojis.map(::item)) }

    private fun item(emoji: Emoji): EmojiItem = EmojiItem(emoji.unicode, emoji.variants.map(::item).ifEmpty { null })
}
