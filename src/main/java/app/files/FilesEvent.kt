package app.files

/** What the files view model sends its screen: the selection's menu state and the message a file action opened or loaded. */
abstract class FilesEvent
