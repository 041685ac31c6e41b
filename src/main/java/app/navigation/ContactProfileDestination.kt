/*
 * Registers the contact profile destination. buildRoute encodes a PublicUserProfile and an
 * optional channel id into the route. The navigation library parses the profile segment back
 * through ProfileNavType, and readArguments lifts both values from the entry's bundle into
 * ContactProfileArguments. The profile is kept in the bundle as a Serializable.
 */
package app.navigation

import android.os.Bundle
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.model2.PublicUserProfile
import app.nav2.DestinationTransition
import app.nav2.Labeled
import app.navigation.args.ContactProfileArguments
import app.navigation.scope.NavEntryScope
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider
import contactprofile.ContactProfileScreen
import java.io.ObjectInputStream
import routing.Channel
import serialization.NavArgs

/**
 * A user's profile (contact_profile_screen/{userProfile}?channelId={channelId}, as the channel list and loop info open
 * it): the profile as NavArgs writes a serializable value, and the direct channel with the user where there is one.
 */
object ContactProfileDestination : Factory, EntryDestination<ContactProfileArguments> {
    override val routePattern: String = "contact_profile_screen/{userProfile}?channelId={channelId}"

    override val route: String = "contact_profile_screen"

    override val options: List<AnyNavOption> = emptyList()

    override val labelResolver: DestinationTransition get() = FadeTransitionProvider

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("userProfile") { type = ProfileNavType },
            navArgument("channelId") { type = NavArgsTypes.NullableStringType; nullable = true },
        )

    /** The destination, as the navigation tabs name it. */
    val instance get() = this

    @Composable
    override fun NavEntryScope.render() {
        ContactProfileScreen()
    }

    override fun readArguments(bundle: Bundle?): ContactProfileArguments {
        // A null bundle and a missing profile both end in the exception. After this line, bundle
        // is known to be non-null.
        val userProfile = bundle?.let { ProfileNavType[it, "userProfile"] }
            ?: throw RuntimeException("'userProfile' argument is mandatory, but was not present!")
        // An absent channelId reads as null.
        return ContactProfileArguments(userProfile, bundle.getString("channelId"))
    }

    /**
     * ProfileNavType.parseValue reads the profile segment back, so it must understand the text
     * this encoding writes.
     */
    fun buildRoute(userProfile: PublicUserProfile, channelId: String?): Labeled =
        Channel.toDirection("$route/${NavArgs.encode(userProfile)}?channelId=${NavArgs.encode(channelId)}")

    /**
     * Passing false marks the type as non-nullable, yet get still returns null when the key is
     * absent, and readArguments treats that as missing.
     */
    private object ProfileNavType : NavType<PublicUserProfile?>(false) {
        @Suppress("DEPRECATION")
        override fun get(bundle: Bundle, key: String) = bundle.getSerializable(key) as PublicUserProfile?

        override fun put(bundle: Bundle, key: String, value: PublicUserProfile?) = bundle.putSerializable(key, value)

        // Decodes URL-safe Base64 without wrapping or padding, then reads one serialized object
        // and casts it. Text that fails to decode, or that holds another type, throws. use closes
        // the stream.
        override fun parseValue(value: String) =
            ObjectInputStream(Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).inputStream())
                .use { it.readObject() as PublicUserProfile }
    }
}
