package app.emoji.recent

import app.emoji.model.EmojiCategory
import ws.loops.app.R

/** The picker's first category: the recently used emojis, which the picker reads from its view model (the recent emoji store). */
class RecentEmojiCategory : EmojiCategory(R.drawable.round_history_24, emptyList())
