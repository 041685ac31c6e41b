/*
 * Builds composable content in one of three branches chosen by value. Value 1 provides a content
 * colour and nests a value-0 instance over the same list, holder, scope, colour and label
 * function. Value 0 emits one tab per string in the list; a tab is selected when the holder's
 * current page equals its index. Value 2 emits a ClickableButton.Button whose content is a
 * SwitchableContent built from the painter and text. invoke unpacks the Composer and the
 * Number-typed changed mask, then calls compose.
 */
package app.ui5;

import app.coroutines.CoroutineHolder;
import app.functional.Modifier2;
import app.jobs.CoroutineScope;
import app.local.LocalProvider;
import app.theme.DefaultContentColorProvider;
import app.ui6.LocalProviders;
import app.channel2.ClickableButton;
import flow.TabKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.ProvidedValue;
import ui.lambda.ComposableLambdas;
import ui.vector.Painter;

public final class ItemListLambda implements Function2 {

    public final int value;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long color;
    public final Object fourth;

    /**
     * Callers pass value 0 or 1 here. Any other value reaches the default branch, which casts
     * first to Function0 and would throw ClassCastException on the List.
     */
    public ItemListLambda(List list, CoroutineHolder coroutineHolder, CoroutineScope coroutineScope, long color, Function4 function4, int value) {
        this.value = value;
        this.first = list;
        this.second = coroutineHolder;
        this.third = coroutineScope;
        this.color = color;
        this.fourth = function4;
    }

    /**
     * Always builds the button form; first is the click action and fourth the text.
     */
    public ItemListLambda(Function0 function0, Modifier2 modifier2, Painter painter, String str, long color) {
        this.value = 2;
        this.first = function0;
        this.second = modifier2;
        this.third = painter;
        this.fourth = str;
        this.color = color;
    }

    public final void compose(Composer composer, int i) {
        int value = this.value;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (value) {
            case 0: {
                // When the low two bits of the mask read 2 and the composer is skipping, the group
                // is skipped to its end and nothing is emitted.
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                List list = (List) first;
                CoroutineHolder coroutineHolder = (CoroutineHolder) second;
                CoroutineScope coroutineScope = (CoroutineScope) third;
                Function4 function4 = (Function4) fourth;
                // An empty list emits no tabs.
                int size = list.size();
                // One tab per item.
                for (int i3 = 0; i3 < size; i3++) {
                    String str = (String) list.get(i3);
                    Integer index = i3;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The movable group is keyed by index and string together, so duplicate
                    // strings at different positions still get distinct keys.
                    composerImpl.startMovableGroup(-1383121105, composerImpl.joinKey(index, str));
                    boolean z;
                    // The page is read once per tab; a page outside the list's index range leaves
                    // every tab unselected.
                    if (coroutineHolder.position.page.getIntValue() == i3) {
                        z = true;
                    } else {
                        z = false;
                    }
                    composerImpl.startReplaceableGroup(-1383095384);
                    // The click action is rebuilt only when the scope instance, the holder or the
                    // index changed, or when nothing is remembered yet. Otherwise the remembered
                    // LaunchLambda is reused, so the same Function0 instance survives
                    // recompositions.
                    boolean changed = composerImpl.changedInstance(coroutineScope) | composerImpl.changed(coroutineHolder) | composerImpl.changed(i3);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (changed || rememberedValue == ComposerEmpty.Empty) {
                        rememberedValue = new LaunchLambda(coroutineScope, coroutineHolder, i3, 0);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composerImpl.endReplaceableGroup(false);
                    long color = this.color;
                    // The label lambda captures the tab's selected state, colour, text, label
                    // function and index.
                    TabKt.Tab(z, onClick, null, false, ComposableLambdas.composableLambda(471124001, new TabLabel(z, color, str, function4, i3), composerImpl),
                            null, null, 0L, 0L, composerImpl, 24576, 492);
                    // Closes the movable group opened at the top of this iteration; the
                    // replaceable group for the click action was closed above.
                    composerImpl.endReplaceableGroup(false);
                }
                return;
            }
            case 1: {
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The content colour comes from DefaultContentColorProvider. The tabs inside are
                // built by a new value-0 instance, not by this one.
                ProvidedValue providedValue = LocalProvider.contentColor.provides(DefaultContentColorProvider.INSTANCE);
                List list = (List) first;
                CoroutineHolder coroutineHolder = (CoroutineHolder) second;
                CoroutineScope coroutineScope = (CoroutineScope) third;
                Function4 function4 = (Function4) fourth;
                long color = this.color;
                LocalProviders.ProvideLocal(providedValue, ComposableLambdas.composableLambda(-363943568, new ItemListLambda(list, coroutineHolder, coroutineScope, color, function4, 0), composer), composer, 56);
                return;
            }
            default: {
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                Function0 function0 = (Function0) first;
                Modifier2 modifier2 = (Modifier2) second;
                Painter painter = (Painter) third;
                String str = (String) fourth;
                long color = this.color;
                // Only the button path uses the string as text. It passes the string with the
                // painter and colour into SwitchableContent, whose first argument is 0.
                ClickableButton.Button(function0, modifier2, false, null, ComposableLambdas.composableLambda(632476828, new SwitchableContent(0, color, painter, str), composer), composer, 24576, 12);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All three branches unpack the arguments the same way; the value-specific work happens in
        // compose.
        switch (this.value) {
            case 0:
                compose((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                compose((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                compose((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
