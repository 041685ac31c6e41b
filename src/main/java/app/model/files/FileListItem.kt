package app.model.files

import app.channel.MediaAttachment

/** A row of a files list: a file, or a day's date above its files ([FileListItemType]). */
typealias FileListItem = MediaAttachment
