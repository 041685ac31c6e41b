/*
 * Stores a ChatViewModel, seven ob.h_2 values, an item list, an m7.u_2 repository and six
 * no-argument callbacks, then replays them into ChatTabsKt.ChatTabsScreen whenever it is invoked
 * with a Composer. The fields are final, so each invoke repeats the same call with the same
 * references; only the Composer differs between calls.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatScreenLambda implements Function2 {
    public final ChatViewModel viewModel;
    public final ob.h_2 listState;
    public final ob.h_2 inputState;
    public final ob.h_2 typingState;
    public final ob.h_2 errorState;
    public final ob.h_2 selectedState;
    public final ob.h_2 loadingState;
    public final ob.h_2 scrollState;
    public final List items;
    public final m7.u_2 repository;
    /**
     * The six Function0 callbacks are passed on in the order onBack, onSettings, onSearch,
     * onRefresh, onPlay, onStop. Swapping constructor arguments would swap them in the screen
     * call, since none is checked.
     */
    public final Function0 onBack;
    public final Function0 onSettings;
    public final Function0 onSearch;
    public final Function0 onRefresh;
    public final Function0 onPlay;
    public final Function0 onStop;
    public final int changedFlags;
    public final int changedFlags2;

    public ChatScreenLambda(ChatViewModel viewModel, ob.h_2 listState, ob.h_2 inputState, ob.h_2 typingState, ob.h_2 errorState, ob.h_2 selectedState, ob.h_2 loadingState, ob.h_2 scrollState, List items, m7.u_2 repository, Function0 onBack, Function0 onSettings, Function0 onSearch, Function0 onRefresh, Function0 onPlay, Function0 onStop, int changedFlags, int changedFlags2) {
        this.viewModel = viewModel;
        this.listState = listState;
        this.inputState = inputState;
        this.typingState = typingState;
        this.errorState = errorState;
        this.selectedState = selectedState;
        this.loadingState = loadingState;
        this.scrollState = scrollState;
        this.items = items;
        this.repository = repository;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.onSearch = onSearch;
        this.onRefresh = onRefresh;
        this.onPlay = onPlay;
        this.onStop = onStop;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument is cast to Number and otherwise ignored.
        Composer currentComposer = (Composer) composer;
        ((Number) changed).intValue();
        // Both flag words pass through H0.t_2.s, but only changedFlags gets bit 1 ORed in first.
        // So a changedFlags of 2 becomes H0.t_2.s(3), while changedFlags2 is used as stored.
        ChatTabsKt.ChatTabsScreen(this.viewModel, this.listState, this.inputState, this.typingState, this.errorState, this.selectedState, this.loadingState, this.scrollState, this.items, this.repository, this.onBack, this.onSettings, this.onSearch, this.onRefresh, this.onPlay, this.onStop, currentComposer, H0.t_2.s(this.changedFlags | 1), H0.t_2.s(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
