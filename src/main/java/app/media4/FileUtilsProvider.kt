package app.media4

/** The app's file operations (files of messages, shared media, cache). */
interface FileUtilsProvider
