package app.media.network

/** The HTTP method of a request that the GIF search client builds. */
enum class HttpMethod { GET }
