/*
 * Wraps one nullable applyToChannelId string as a single value object.
 */
package app.navigation.args

data class TemplateListsArguments(val applyToChannelId: String?)
