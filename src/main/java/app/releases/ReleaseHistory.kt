package app.releases

/** The app's releases, newest first, each with its notes. */
class ReleaseHistory(val releases: List<Release>) {
    class Release(val notes: String)
}
