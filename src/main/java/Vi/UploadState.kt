package Vi

/** Where a chat import (its archive upload and processing on the server) stands. */
enum class UploadState {
    Idle,
    Uploading,
    Processing,
    TooMuchToProcess,
    Uploaded,
    Done,
    Failure,
}
