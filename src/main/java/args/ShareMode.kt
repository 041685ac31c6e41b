package args

/** What the loop picker does with the messages or files handed to it. */
enum class ShareMode { Share, Forward, NewLoop, External, Todo }
