/*
 * Holds every argument of a ChatScreen call so the call can be replayed later with a new Composer.
 * invoke passes the stored values through unchanged except the changed mask, which gets bit 0 set.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import result.ResultRecipient;

import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatComposableUpdater implements Function2 {
    public final int $r8$classId;
    public final ChatViewModel $viewModel;
    public final boolean $isCompact;
    public final ResultRecipient $contentState;
    public final Function2 $onContentSizeChanged;
    public final Function1 $onScrollToContent;
    public final ResultRecipient $scrollState;
    public final ResultRecipient $states;
    public final ResultRecipient $topBarActions;
    /**
     * Change mask captured at construction and never modified, so each replay starts from the same
     * bits.
     */
    public final int $$changed;
    public final int $$default;

    public ChatComposableUpdater(ChatViewModel chatViewModel, boolean isCompact, ResultRecipient contentState, Function2 onContentSizeChanged, Function1 onScrollToContent, ResultRecipient scrollState, ResultRecipient states, ResultRecipient topBarActions, int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = chatViewModel;
        this.$isCompact = isCompact;
        this.$contentState = contentState;
        this.$onContentSizeChanged = onContentSizeChanged;
        this.$onScrollToContent = onScrollToContent;
        this.$scrollState = scrollState;
        this.$states = states;
        this.$topBarActions = topBarActions;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer comes from the caller; the second argument must be an Integer or the cast
        // throws, and its value is otherwise ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set before the mask goes through changedFlags, e.g. a stored 6 becomes 7; the
        // defaults mask is passed as is.
        ChatStateUtils.ChatScreen(this.$viewModel, this.$isCompact, this.$contentState, this.$onContentSizeChanged, this.$onScrollToContent, this.$scrollState, this.$states, this.$topBarActions, composer, ComposeUtils.changedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
