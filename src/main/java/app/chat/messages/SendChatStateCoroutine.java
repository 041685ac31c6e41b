/*
 * Opens the contact profile screen for a stored user profile. The view model and profile are fixed
 * at construction and copied by create. invokeSuspend builds the profile route from that profile,
 * passes it to the view model's navigation manager, and returns Unit. The argument given to invoke
 * is cast, but create then ignores it.
 */
package app.chat.messages;

import app.model2.PublicUserProfile;
import app.navigation.ContactProfileDestination;
import app.navigation2.NavigationManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class SendChatStateCoroutine extends Id.j_2 implements Function2 {
    public final PublicUserProfile channelState;
    public final ChatViewModel viewModel;

    public SendChatStateCoroutine(ChatViewModel viewModel, PublicUserProfile channelState, Gd.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.channelState = channelState;
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        return new SendChatStateCoroutine(viewModel, channelState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((SendChatStateCoroutine) create((app.jobs.J_2) value, (Gd.a_2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(value);
        NavigationManager navigator = viewModel.navigator;
        ContactProfileDestination destination = ContactProfileDestination.INSTANCE;
        // The null, false and 14 are passed to navigateWithDefaults unchanged, so the only thing
        // that differs between calls is the route built from the stored profile.
        NavigationManager.navigateWithDefaults(navigator, ContactProfileDestination.buildRoute(channelState, null), null, false, 14);
        return Unit.INSTANCE;
    }
}
