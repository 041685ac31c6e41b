/*
 * Draws one of two parts of the contact selection UI from fields shared by two constructors: the
 * ItemList constructor sets kind 0 and the CategoryItem constructor sets kind 1. The fields are
 * typed Object, so renderContent casts each one back to the type its constructor stored, and a
 * field's meaning depends on kind; for example, onAction holds text for kind 0 and a callback for
 * kind 1. The kind-0 path may draw an email address item and an account connection section. The
 * kind-1 path reads four boolean states and draws a category row.
 */
package app.ui.contactSelection;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import app.functional.ModifierCompanion;
import app.functional.Modifier2;
import app.collections.BorderStyle;
import app.collections.ItemList;

import app.model2.AgendaSource;
import app.model2.AuthProvider;
import app.model2.CategoryItem;

import app.theme.ThemeTokens3;

import app.ui.ChannelUiHelpers;

import app.ui5.SpacerSizes;

import app.util.collections.CollectionUtils3;

import app.chat.ui2.StateValueSupplier;

import app.sentinel.EmptyMarker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.messaging.MessageUtils;

/**
 * Composable body with two variants selected by {@code kind}: 0 renders the contact list section,
 * 1 renders a category item from its state holders.
 */
public final class ContactSectionContent implements Function2 {
    /**
     * Either 0 or 1, fixed by whichever constructor ran. renderContent sends every value other
     * than 0 down the category item path.
     */
    public final int kind;
    public final Object target;
    /**
     * For kind 0 it decides whether the account connection section is drawn; for kind 1 it is
     * forwarded to the category row.
     */
    public final boolean hasLabel;
    public final Object hostState;
    public final Object onAction;
    public final Object labelState;
    public final Object sourceState;
    public final Object modeState;
    public final Object enabledState;

    /**
     * Kind 1: hostState must be a State and the four other holders MutableState of Boolean,
     * because renderContent casts and unboxes them.
     */
    public ContactSectionContent(CategoryItem target, boolean hasLabel, State hostState, Function0 onAction, MutableState labelState, MutableState sourceState, MutableState modeState, MutableState enabledState) {
        this.kind = 1;
        this.target = target;
        this.hasLabel = hasLabel;
        this.hostState = hostState;
        this.onAction = onAction;
        this.labelState = labelState;
        this.sourceState = sourceState;
        this.modeState = modeState;
        this.enabledState = enabledState;
    }

    /**
     * Kind 0 reuses the field names with other types: onAction holds the query text, labelState
     * and sourceState hold Function1 callbacks, modeState holds a List checked for AgendaSource
     * values, and hostState holds a BorderStyle.
     */
    public ContactSectionContent(ItemList target, BorderStyle hostState, String onAction, Function1 labelState, boolean hasLabel, List modeState, AuthProvider enabledState, Function1 sourceState) {
        this.kind = 0;
        this.target = target;
        this.hostState = hostState;
        this.onAction = onAction;
        this.labelState = labelState;
        this.hasLabel = hasLabel;
        this.modeState = modeState;
        this.enabledState = enabledState;
        this.sourceState = sourceState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arms forward the same way; the branching by kind happens in renderContent.
        switch (this.kind) {
            case 0:
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            default:
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
        }
    }

    public final void renderContent(Composer composer, int changedFlags) {
        EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
        int kind = this.kind;
        Object onAction = this.onAction;
        Object hostState = this.hostState;
        Object enabledState = this.enabledState;
        Object modeState = this.modeState;
        Object sourceState = this.sourceState;
        Object labelState = this.labelState;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Skips only when the low two mask bits are 2 (for example mask 6) and the
                // composer is skipping; mask 0 always draws.
                if ((changedFlags & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // The email item has its own replace group, so whether it appears or not does not
                // shift the slots used by the later remembered modifier.
                composerImpl2.startReplaceGroup(830225101);
                // All three conditions must hold: the item list is empty, the flattened values of
                // hostState are empty, and StringsKt.C returns false for the query text. For
                // example, an empty list with one non-empty group skips the item.
                if (((ItemList) target).isEmpty() && CollectionUtils3.flatten(((BorderStyle) hostState).values()).isEmpty() && !StringsKt.C((String) onAction)) {
                    // The query goes through StringsKt.d0 and toString before reaching the item,
                    // together with the labelState callback; a spacer follows the item.
                    ContactSelectionScreenKt.EmailAddressItem(StringsKt.d0((String) onAction).toString(), (Function1) labelState, composerImpl2, 0);
                    SpacerSizes.SpacerVerticalPadding(composerImpl2, 0);
                }
                composerImpl2.endGroup(false);
                // Without hasLabel, kind 0 ends after the optional email item.
                if (this.hasLabel) {
                    composerImpl2.startReplaceGroup(830243781);
                    Object modifier = composerImpl2.rememberedValue();
                    // Built only on first composition, while the slot still holds EMPTY, and never
                    // rebuilt afterwards, because it depends on no captured value.
                    if (modifier == emptyMarker) {
                        modifier = androidx.compose.foundation.layout.a_2.v(ModifierCompanion.INSTANCE, ThemeTokens3.dp16);
                        composerImpl2.updateRememberedValue(modifier);
                    }
                    composerImpl2.endGroup(false);
                    List list = (List) modeState;
                    // The two booleans report whether modeState contains ContactsGoogle and
                    // whether it contains ContactsMicrosoft. The query text, enabledState and the
                    // sourceState callback are passed alongside them.
                    ChannelUiHelpers.ConnectAccountsSection((Modifier2) modifier, (String) onAction, list.contains(AgendaSource.ContactsGoogle), list.contains(AgendaSource.ContactsMicrosoft), (AuthProvider) enabledState, (Function1) sourceState, composerImpl2, 6, 0);
                    return;
                }
                return;
            default:
                break;
        }
        // Kind 1 applies the same skip rule before reading any state.
        if ((changedFlags & 3) == 2) {
            ComposerImpl composerImpl3 = (ComposerImpl) composer;
            if (composerImpl3.isSkipping()) {
                composerImpl3.skipToGroupEnd();
                return;
            }
        }
        CategoryItem categoryItem = (CategoryItem) target;
        // Every state is read each time this path runs, so the row gets current values. A null or
        // non-Boolean value in any holder throws when it is cast or unboxed here.
        boolean labelValue = ((Boolean) ((MutableState) labelState).getValue()).booleanValue();
        boolean sourceValue = ((Boolean) ((MutableState) sourceState).getValue()).booleanValue();
        boolean modeValue = ((Boolean) ((MutableState) modeState).getValue()).booleanValue();
        boolean enabledValue = ((Boolean) ((MutableState) enabledState).getValue()).booleanValue();
        ComposerImpl composerImpl4 = (ComposerImpl) composer;
        composerImpl4.startReplaceGroup(410577483);
        // The supplier wraps hostState and is rebuilt only when changed reports a different State
        // object, or when the slot still holds EMPTY.
        boolean changed = composerImpl4.changed((State) hostState);
        Object valueSupplier = composerImpl4.rememberedValue();
        if (changed || valueSupplier == emptyMarker) {
            valueSupplier = new StateValueSupplier(10, (State) hostState);
            composerImpl4.updateRememberedValue(valueSupplier);
        }
        Function0 stateSupplier = (Function0) valueSupplier;
        composerImpl4.endGroup(false);
        Function0 actionCallback = (Function0) onAction;
        // Forwarded in this order: the item, the four state booleans, hasLabel, the remembered
        // supplier and the action callback.
        MessageUtils.CategoryItemRow(categoryItem, labelValue, sourceValue, modeValue, enabledValue, this.hasLabel, stateSupplier, actionCallback, composerImpl4, 0);
    }
}
