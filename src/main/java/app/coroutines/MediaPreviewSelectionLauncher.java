/*
 * Two-argument suspend lambda run in a CoroutineScope. It reads the keys of the map in the view
 * model's selectedMessagesMetadata state, clears the selection menu and then selection mode, and
 * navigates to the NewLoopScreen route built from those keys. create hands the same view model to
 * each new instance; the body never suspends and returns Unit.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.nav2.Labeled;
import app.navigation.NewLoopScreen;
import app.navigation2.NavigationManager;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.BundledMediaPreviewViewModel;

// Leaves selection mode and opens the new-loop screen with the selected messages.
public final class MediaPreviewSelectionLauncher extends SuspendLambda implements Function2 {

    public final BundledMediaPreviewViewModel viewModel;

    public MediaPreviewSelectionLauncher(BundledMediaPreviewViewModel bundledMediaPreviewViewModel, Continuation2 c) {
        super(2, c);
        this.viewModel = bundledMediaPreviewViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 c) {
        return new MediaPreviewSelectionLauncher(this.viewModel, c);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaPreviewSelectionLauncher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The key set is fetched from the state value before either clear call, and is copied only
        // when the route is built.
        Set<String> messages = ((Map) this.viewModel.selectedMessagesMetadata.state.getValue()).keySet();
        this.viewModel.clearSelectionMenu();
        this.viewModel.clearSelectionMode();
        // Keys are copied into a new ArrayList in the key set's iteration order, so an empty
        // selection gives an empty list.
        Labeled route = NewLoopScreen.INSTANCE.createRoute(new ArrayList((Collection) messages));
        NavigationManager.navigate$default(this.viewModel.navigator, route, null, false, 14);
        return Unit.INSTANCE;
    }
}
