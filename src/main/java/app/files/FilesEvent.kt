package app.files

import app.channel.MediaAttachment

/** What the files view model sends its screen: the selection's menu state and the message a file action opened or loaded. */
abstract class FilesEvent {
    /** The file whose message the user answers (the files screen hands it to its onFileReply). */
    class ReplyToFile(val file: MediaAttachment) : FilesEvent()

    /** The file whose message the user looks up in the chat (the screen's onViewFileInChat). */
    class ViewFileInChat(val file: MediaAttachment) : FilesEvent()

    companion object {
        /** A selection was made: the screen opens its menu sheet ([LoadingState] is this event's shared instance). */
        val ShowMenu: FilesEvent get() = LoadingState.instance

        /** The selection is empty: the screen closes its menu sheet ([NoFilesState]'s shared instance). */
        val HideMenu: FilesEvent get() = NoFilesState.instance
    }
}
