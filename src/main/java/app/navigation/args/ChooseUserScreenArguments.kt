/*
 * Holds five fields for choosing a user, with a hand-written hash and text form.
 */
package app.navigation.args

data class ChooseUserScreenArguments(
    val includeSelf: Boolean,
    val title: String,
    val channelId: String,
    val selectedId: String?,
    val removeItem: String?
) {
    // Hash and text take includeSelf last, after the other fields
    override fun hashCode(): Int {
        // Starts from title and folds in each field with factor 31; a null id adds 0, and
        // generated equals still compares the same five fields.
        var result = title.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + (selectedId?.hashCode() ?: 0)
        result = 31 * result + (removeItem?.hashCode() ?: 0)
        // Boolean hash adds 1231 for true and 1237 for false.
        result = 31 * result + includeSelf.hashCode()
        return result
    }

    override fun toString(): String =
        "ChooseUserScreenArguments(title=$title, channelId=$channelId, selectedId=$selectedId, removeItem=$removeItem, includeSelf=$includeSelf)"
}
