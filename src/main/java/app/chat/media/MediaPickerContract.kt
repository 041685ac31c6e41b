package app.chat.media

import androidx.activity.result.contract.ActivityResultContracts

/** The chat's photo and video picker: the system's visual media picker, several at once. */
class MediaPickerContract : ActivityResultContracts.PickMultipleVisualMedia()
