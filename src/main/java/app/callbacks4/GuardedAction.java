/*
 * Runs one of seven click behaviours chosen by kind, each acting on two captured objects whose
 * types depend on the kind. Most of them are gated by the stored flag. The four-argument
 * constructor stores function1 in second and mutableState in first, so callers pass the callback
 * before the state. The three-argument constructor fixes kind 4 with two state holders. invoke
 * casts first and second to whatever its branch expects, so a kind paired with the wrong payload
 * fails with ClassCastException.
 */
package app.callbacks4;

import H0.l0_2;
import H0.r1_2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.ui.categories.CategoryComposablesKt;

import app.chat.ui2.MessageUiKt;

import app.model2.CategoryItem;

import app.ui.contactSelection.ContactSelectionScreenKt;

import app.compose3.TemplateDetailScreenKt;

import X0.k_2;

public final class GuardedAction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * Used for kinds 0 to 3, 5 and up; any kind outside 0 to 5 reaches the default branch.
     */
    public GuardedAction(boolean z, Object function1, Object mutableState, int i) {
        this.kind = i;
        this.flag = z;
        this.second = function1;
        this.first = mutableState;

    }

    public GuardedAction(l0_2 mutableState, l0_2 mutableState2, boolean z) {
        this.kind = 4;
        this.flag = z;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object invoke() {
        int code = this.kind;
        boolean cancel = this.flag;
        Object item2 = this.first;
        Object item3 = this.second;
        switch (code) {
            case 0:
                Function1<String, Unit> onClick = (Function1) item3;
                r1_2 itemName = (l0_2) item2;
                // Kind 0: with flag false, the current text reaches the callback only if it is not
                // blank; with flag true, it is passed even when empty. For example, flag false
                // with "" does nothing, while flag true with "" calls onClick with "".
                if (!cancel) {
                    float paddingAll = ConfirmationDialogsKt.getDEFAULT_SPACING();
                    if (!StringsKt.isBlank((String) itemName.getValue())) {
                        float paddingAll2 = ConfirmationDialogsKt.getDEFAULT_SPACING();
                        onClick.invoke((String) itemName.getValue());
                    }
                } else {
                    float paddingAll3 = ConfirmationDialogsKt.getDEFAULT_SPACING();
                    onClick.invoke((String) itemName.getValue());
                }
                return Unit.INSTANCE;
            case 1:
                Function1<String, Unit> onConfirm = (Function1) item3;
                String channelId = (String) item2;
                float spacing = ContactSelectionScreenKt.topSpacing;
                // Kind 1: first holds a String id, which is sent to the callback only when flag is
                // true.
                if (cancel) {
                    onConfirm.invoke(channelId);
                }
                return Unit.INSTANCE;
            case 2:
                View view = (View) item3;
                Function0 onClick2 = (Function0) item2;
                // Kind 2: the keyboard is hidden from the view only when flag is true, but the
                // wrapped action runs in both cases afterwards.
                if (cancel) {
                    MessageUiKt.hideKeyboard(view);
                }
                onClick2.invoke();
                return Unit.INSTANCE;
            case 3:
                Function1<String, Unit> onCategorySelected = (Function1) item3;
                CategoryItem category = (CategoryItem) item2;
                float panelWidth = CategoryComposablesKt.ExpandedHeight;
                // Kind 3: the category's id is forwarded only when flag is true.
                if (cancel) {
                    onCategorySelected.invoke(category.id);
                }
                return Unit.INSTANCE;
            case 4:
                l0_2 pressedState = (l0_2) item2;
                l0_2 textState = (l0_2) item3;
                float spacing2 = TemplateDetailScreenKt.contentPadding;
                // Kind 4 changes at most one state per call, in priority order: a true first state
                // is reset, else a true second state is reset, else the second is set true only
                // when flag is true. For example, with both false and flag true, one call sets
                // second to true and the next call resets it.
                if (((Boolean) pressedState.getValue()).booleanValue()) {
                    pressedState.setValue(Boolean.FALSE);
                } else if (((Boolean) textState.getValue()).booleanValue()) {
                    textState.setValue(Boolean.FALSE);
                } else if (cancel) {
                    textState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 5:
                Function0 function0 = (Function0) item3;
                l0_2 mutableState = (l0_2) item2;
                // Kind 5: flag true sets the state to true instead of running the action; flag
                // false runs the action and leaves the state untouched.
                if (cancel) {
                    float paddingAll4 = TemplateDetailScreenKt.contentPadding;
                    mutableState.setValue(Boolean.TRUE);
                } else {
                    float paddingAll5 = TemplateDetailScreenKt.contentPadding;
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0<Unit> onConfirm1 = (Function0) item2;
                k_2 clear = (k_2) item3;
                // Default: a() is called on the k_2 held in second only when flag is true, and the
                // action in first runs in both cases.
                if (cancel) {
                    clear.a();
                }
                onConfirm1.invoke();
                return Unit.INSTANCE;
        }
    }
}
