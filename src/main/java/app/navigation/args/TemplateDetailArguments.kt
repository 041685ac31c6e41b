/*
 * Holds two nullable ids, so either or both may be absent.
 */
package app.navigation.args

data class TemplateDetailArguments(
    val templateId: String?,
    val applyToChannelId: String?
)
