package app.filestore

/// Maps String (file path/URL) to File
class UrlRequestMapper(
    private val urlToDataSource: (String) -> Unit,
)
