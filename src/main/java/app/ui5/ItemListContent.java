/*
 * Composes a row of tab labels from a list of ChatTab items and marks the one whose position
 * matches the pager's selected index. The default kind wraps the work: it provides the default
 * content color and hands a new kind-0 instance, wrapped by ComposableLambdas.composableLambda, to
 * CompositionLocalProviders.ProvideLocal. Kind 0 walks the list, gives each tab a keyed group,
 * remembers its modifier and emits TabLabel. A click on a tab reaches onSelect through
 * IndexedCallback with that tab's position.
 */
package app.ui5;

import app.chat.ChatRepository;
import app.collections.ChannelItems;
import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.theme.DefaultContentColorProvider;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableLambdas;
import locals.ComposeLocals;
import providers.CompositionLocalProviders;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.ProvidedValues;

public final class ItemListContent implements Function2 {

    public final int kind;

    public final ChannelItems tabs;

    public final ChatRepository pagerState;

    public final long labelColor;

    public final Function1 onSelect;

    /**
     * kind picks the branch in Content: 0 draws the tabs, and any other value wraps a kind-0 copy
     * in a content-color provider.
     */
    public ItemListContent(ChannelItems tabs, ChatRepository pagerState, long labelColor, Function1 onSelect, int kind) {
        this.kind = kind;
        this.tabs = tabs;
        this.pagerState = pagerState;
        this.labelColor = labelColor;
        this.onSelect = onSelect;
    }

    public final void Content(Composer composer, int i) {
        switch (this.kind) {
            case 0: {
                // A mask whose low two bits are 2, such as 6, lets a skipping composer skip the
                // whole row. Any other mask emits every tab again.
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // tabs is read as a List and each element is cast to ChatTab, so an element of any
                // other type throws ClassCastException.
                List list = this.tabs;
                int size = list.size();
                for (int i3 = 0; i3 < size; i3++) {
                    ChatTab chatTab = (ChatTab) list.get(i3);
                    Integer key = i3;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    // The group is keyed by position and tab, so a reordered or replaced tab does
                    // not reuse another tab's remembered slot.
                    composerImpl2.startKeyed(456257598, composerImpl2.makeKey(key, chatTab));
                    // One label is selected when the selected index lies in 0..size-1. An index
                    // outside that range, such as -1, leaves every label unselected.
                    boolean z = this.pagerState.getSelectedIndex() == i3;
                    // The spacer comes only before the first tab, so an empty list emits nothing
                    // at all.
                    if (i3 == 0) {
                        SpacerSizes.SpacerEndPadding(composerImpl2, 0);
                    }
                    ComposerImpl composerImpl3 = composerImpl2;
                    composerImpl3.startReplaceableGroup(456263661);
                    // The modifier is rebuilt only when the tab or its position changes, or when
                    // the slot holds ComposerEmpty.INSTANCE. Otherwise the stored chain is reused,
                    // including its IndexedCallback.
                    boolean changed = composerImpl3.changed(chatTab) | composerImpl3.changed(i3);
                    Object rememberedValue = composerImpl3.rememberedValue();
                    if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
                        Modifier2 modifier = ModifierCompanion.INSTANCE;
                        Modifier2 clickable = androidx.compose.foundation.a_2.l(modifier, false, new IndexedCallback(i3, 0, this.onSelect), 7);
                        String testTag = chatTab.testTag;
                        // A tab with no testTag, or a null result from f_2.s0, leaves the plain
                        // companion modifier. The tag part is built from the companion rather than
                        // from the a_2.l result, and is then joined after it.
                        if (testTag != null) {
                            Modifier2 tagged = com.bumptech.glide.f_2.s0(modifier, testTag);
                            if (tagged != null) {
                                modifier = tagged;
                            }
                        }
                        rememberedValue = clickable.then(modifier);
                        composerImpl3.updateRememberedValue(rememberedValue);
                    }
                    Modifier2 modifierRememberedValue = (Modifier2) rememberedValue;
                    composerImpl3.endReplaceableGroup(false);
                    ChatTabsKt.TabLabel(chatTab.title, 0, this.labelColor, composerImpl3, modifierRememberedValue, z);
                    composerImpl2.endReplaceableGroup(false);
                }
                return;
            }
            default: {
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer;
                    if (composerImpl4.isSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return;
                    }
                }
                ProvidedValues providedValue = ComposeLocals.contentColor.provides(DefaultContentColorProvider.value);
                Function1 onSelect = this.onSelect;
                // The nested instance copies every field but is fixed to kind 0, so the provider's
                // content always runs the tab loop.
                CompositionLocalProviders.ProvideLocal(providedValue, ComposableLambdas.composableLambda(1780067785, new ItemListContent(this.tabs, this.pagerState, this.labelColor, onSelect, 0), composer), composer, 56);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                Content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
