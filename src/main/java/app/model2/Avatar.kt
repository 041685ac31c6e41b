package app.model2

/** What a person, channel or organization is shown with: an image ([ImageContent]) or an emoji ([EmojiContent]). */
sealed class Avatar : java.io.Serializable
