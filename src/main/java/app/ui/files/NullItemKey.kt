/*
 * Returns null for any argument; FilesLazyListContent uses it as the per-item content type.
 */
package app.ui.files

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
