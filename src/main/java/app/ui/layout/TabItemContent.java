/*
 * Composable body for a row of text tabs driven by pager state. With kind 0 it emits one tab per
 * string in items, marks a tab selected when the pager's current page equals its index, and gives
 * each tab a remembered click action built from onClick, state and the index. Any other kind
 * provides DefaultContentColorProvider through ContentLocals.COLOR and renders a kind-0 copy of
 * itself, with the same items, state, onClick and color, inside that scope.
 */
package app.ui.layout;

import app.ui5.LaunchLambda;
import app.collections.ItemList;
import app.compose.ComposeUtils;
import app.content.ContentLocals;
import app.jobs.CoroutineScope;
import app.state.CoroutineHolder;
import app.theme.DefaultContentColorProvider;

import flow.AnchoredState;

import runtime.lambda.ComposableLambda;
import runtime.lambda.ComposableLambdas;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.CreateCalendarEventContinuation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabItemContent implements Function2 {
    // 0 renders one tab per item; any other value wraps that content with the default content color.
    public final int kind;
    public final ItemList items;
    public final CoroutineHolder state;
    public final CoroutineScope onClick;
    public final long contentColor;

    public TabItemContent(ItemList items, CoroutineHolder state, CoroutineScope onClick, long contentColor, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
        this.onClick = onClick;
        this.contentColor = contentColor;
    }

    public final void render(Composer composer, int changed) {
        switch (kind) {
            case 0:
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                List items = this.items;
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    // Every element must be a String or this cast throws ClassCastException.
                    String item = (String) items.get(index);
                    Integer integer = index;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The group key joins the index and the text, so the composer tracks each tab
                    // by both its position and its label.
                    composerImpl.startMovableGroup(-1022184106, composerImpl.joinKey(integer, item));
                    CoroutineHolder state = this.state;
                    boolean selected;
                    // Example: with items A, B, C and a page value of 2, only the tab for C is
                    // selected.
                    if (state.position.page.getIntValue() == index) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    composerImpl.startReplaceGroup(-1022158447);
                    CoroutineScope onClick = this.onClick;
                    // Using | instead of || runs all three change checks on every pass; the click
                    // action is rebuilt only when one of them reports a change or nothing has been
                    // remembered yet.
                    boolean changed1 = composerImpl.changedInstance(onClick) | composerImpl.changed(state) | composerImpl.changed(index);
                    Object value = composerImpl.rememberedValue();
                    if (changed1 || value == ComposerEmpty.EMPTY) {
                        value = new LaunchLambda(onClick, state, index, 1);
                        composerImpl.updateRememberedValue(value);
                    }
                    Function0 function = (Function0) value;
                    // Closes the replace group for the remembered action. The movable group for
                    // this tab is closed only after the tab call below, so the groups nest.
                    composerImpl.end(false);
                    ComposableLambda content = ComposableLambdas.composableLambda(-1176033403, new TitledLabel(item, this.contentColor, selected), composerImpl);
                    ComposerImpl composerArg;
                    ComposerImpl composerRef = composerArg = composerImpl;
                    AnchoredState.tab(selected, function, null, false, content, null, null, 0L, 0L, composerArg, 24576, 492);
                    composerRef.end(false);
                }
                return;
            default:
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                CreateCalendarEventContinuation providedValues = ContentLocals.COLOR.provides(DefaultContentColorProvider.INSTANCE);
                long contentColor = this.contentColor;
                // The inner instance uses kind 0, so this branch wraps exactly the per-tab
                // rendering above rather than recursing into itself.
                ComposeUtils.ProvideLocal(providedValues, ComposableLambdas.composableLambda(85906198, new TabItemContent(this.items, this.state, this.onClick, contentColor, 0), composer), composer, 56);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // Both branches call render; kind is checked there, not here.
                render((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
        }
    }
}
