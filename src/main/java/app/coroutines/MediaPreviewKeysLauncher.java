/*
 * Two-argument suspend lambda run in a CoroutineScope. It takes the first key of the map held in
 * the view model's selectedMessagesMetadata state, clears the selection menu, and navigates to the
 * MessageInfoRoute built for that key. create passes the same view model to each new instance;
 * nothing suspends, and Unit is returned.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.navigation.MessageInfoRoute;
import app.navigation2.NavigationManager;
import app.nav2.Labeled;
import app.result.ResultKt;
import app.util.collections.CollectionUtils4;
import coroutines.SuspendLambda;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.BundledMediaPreviewViewModel;

// Closes the selection menu and opens the info screen of the first selected message.
public final class MediaPreviewKeysLauncher extends SuspendLambda implements Function2 {

    public final BundledMediaPreviewViewModel viewModel;

    public MediaPreviewKeysLauncher(BundledMediaPreviewViewModel bundledMediaPreviewViewModel, Continuation2 c) {
        super(2, c);
        this.viewModel = bundledMediaPreviewViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 c) {
        return new MediaPreviewKeysLauncher(this.viewModel, c);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaPreviewKeysLauncher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((Map) this.viewModel.selectedMessagesMetadata.state.getValue()).size();
        // The keys are read before clearSelectionMenu runs, so the id comes from the state as it
        // stood before the menu was cleared.
        Set<String> messages = ((Map) this.viewModel.selectedMessagesMetadata.state.getValue()).keySet();
        // Which key counts as first follows the iteration order of the map's key set.
        String messageId = (String) CollectionUtils4.firstItem((Iterable) messages);
        this.viewModel.clearSelectionMenu();
        Labeled route = MessageInfoRoute.INSTANCE.createRoute(messageId);
        // Navigation happens only after the menu is cleared, through the navigator held by the
        // view model.
        NavigationManager.navigate$default(this.viewModel.navigator, route, null, false, 14);
        return Unit.INSTANCE;
    }
}
