/*
 * Opens a user's contact profile by building its route and sending it through the bound view
 * model's navigator.
 */
package app.ui.compose

import app.model2.PublicUserProfile
import app.navigation.ContactProfileDestination
import kotlin.jvm.internal.FunctionReferenceImpl
import ws.loops.app.viewModel.MessageInfoViewModel

/**
 * Bound reference on [MessageInfoViewModel]: opens the profile of the tapped user.
 */
class MessageInfoUserClickAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    sig: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, sig, flags),
    Function1<PublicUserProfile, Any?> {

    override fun invoke(user: PublicUserProfile) {
        // The receiver given at construction must be a MessageInfoViewModel, or this cast throws.
        val vm = receiver as MessageInfoViewModel
        // The route is built from the tapped profile alone, with null as the second argument.
        val route = ContactProfileDestination.buildRoute(user, null)
        // Navigation goes through the view model's own navigator, so it follows that navigator's
        // back stack.
        vm.navigator.navigate(route)
    }
}
