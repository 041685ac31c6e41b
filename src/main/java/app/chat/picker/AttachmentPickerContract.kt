package app.chat.picker

import androidx.activity.result.contract.ActivityResultContracts

/** The chat's file picker: the system's document picker, several at once, of the given types. */
class AttachmentPickerContract : ActivityResultContracts.OpenMultipleDocuments()
