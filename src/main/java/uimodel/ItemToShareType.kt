package uimodel

/** What an item to share is, as the media editor's action bar tells its buttons apart. */
enum class ItemToShareType { Image, Video }
