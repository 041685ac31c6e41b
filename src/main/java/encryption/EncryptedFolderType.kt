package encryption

/** The app's file folders under filesDir (app.util2.StorageLocation), as the chat import names them. */
typealias EncryptedFolderType = app.util2.StorageLocation
