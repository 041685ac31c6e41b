package app.navigation

import androidx.navigation.NavArgumentBuilder
import app.di.holders.ItemsToShareHolder
import app.di.holders.ViewModelFactoryHolder
import app.navtypes.BoolNavType
import app.navtypes.lists.StringListNavType

/** Sets up a destination's argument; the kind names the argument (24: SelectEmojiScreen's channelCover; 26 to 29 below). */
class ArgumentProviderLambda(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (kind) {
            // SelectEmojiScreen's optional cover: null when the route leaves it out
            24 -> {
                builder.type = ViewModelFactoryHolder.factory
                builder.nullable = true
                builder.defaultValue = null
            }
            // ShareContactsConfirmationScreen's channelIds, selectedContactIds, itemsToShare (both empty unless given) and
            // popToChannel (true unless given)
            26 -> builder.type = StringListNavType.instance
            27 -> {
                builder.type = StringListNavType.instance
                builder.defaultValue = arrayListOf<String>()
            }
            28 -> {
                builder.type = ItemsToShareHolder.navType
                builder.defaultValue = arrayListOf<String>()
            }
            29 -> {
                builder.type = BoolNavType.instance
                builder.defaultValue = true
            }
            else -> throw IllegalArgumentException("no argument of kind $kind")
        }
    }
}
