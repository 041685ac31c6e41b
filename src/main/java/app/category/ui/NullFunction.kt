/*
 * Returns null for every input; `CategoryListContent` uses its shared `Instance` for content
 * types.
 */
package app.category.ui

class NullFunction : (Any) -> Any? {
    override operator fun invoke(_item: Any): Any? {
        return null;
    }

    companion object {
        val Instance = NullFunction();
    }
}
