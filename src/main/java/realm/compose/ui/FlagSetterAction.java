/*
 * Shared implementation of many small no-argument callbacks, each chosen by the integer passed at
 * construction. Every branch stores TRUE, FALSE or null into the captured MutableState, calls
 * $onDone once, and returns Unit. Ids 0, 1, 6, 7, 10 and 12 store TRUE, and id 14 stores null.
 * Every other id stores FALSE, including any value outside 0 to 25. Ids 3, 8, 20 and 22 call
 * $onDone before the write, and all the rest write first.
 */
package realm.compose.ui;

import app.chat.input.ActionBannerKt;
import app.chat.ui2.AudioMessageKt;
import app.colorpicker.MediaEditScreenKt;
import app.compose3.TemplateDetailScreenKt;
import app.dispatch4.EditOrganizationScreenKt;
import app.functional.Modifier2;
import app.media.pager.MediaPreviewScreenContent;
import app.onboarding.username.UserNameScreenKt;
import app.onboarding2.JoinCompanyScreenKt;
import app.ui.loopInfo.LoopInfoComposablesKt;
import app.ui.loopInfo.PersonalWorkspaceInfoScreen;
import app.ui.screens3.ChannelScreenKt;
import app.fennoto.ChatImportScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import runtime.snapshot.MutableState;
import ui.TodoBottomSheetScreen;
import ui.TodoScreenKt;

public final class FlagSetterAction implements Function0 {
    /**
     * State written by every branch. Most branches store a Boolean, but id 14 stores null, so
     * readers must allow for that.
     */
    public final MutableState $flag;
    /**
     * Callback run once per invoke. Only id 0 checks it for null, so any other id needs a non-null
     * callback or invoke throws NullPointerException.
     */
    public final Function0 $onDone;
    /**
     * Branch selector fixed at construction; no code here changes it.
     */
    public final int $amplitudes;

    /**
     * Arguments arrive as callback, state, id, an order that differs from the field declarations,
     * so call sites must match this signature.
     */
    public FlagSetterAction(Function0 function0, MutableState mutableState, int i) {
        this.$amplitudes = i;
        this.$onDone = function0;
        this.$flag = mutableState;
    }

    // Each id is a separate callback; they differ in the flag value and in the order of the two steps
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$amplitudes) {
            // This is the only branch that tolerates a missing callback: with $onDone null it
            // still sets the flag to TRUE and returns.
            case 0: {
                this.$flag.setValue(Boolean.TRUE);
                Function0 function0 = this.$onDone;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            // From here on, $onDone is called without a null check.
            case 1: {
                Modifier2 modifier = MediaPreviewScreenContent.defaultModifier;
                this.$flag.setValue(Boolean.TRUE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                float f = AudioMessageKt.transcriptionPadding;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            // Callback first, then FALSE: a callback that reads the state still sees the earlier
            // flag value, unlike ids 2 and 4 on either side.
            case 3: {
                float f = ActionBannerKt.ActionSpacing;
                this.$onDone.invoke();
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                float f = ActionBannerKt.ActionSpacing;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                Modifier2 modifier = ChatImportScreenKt.defaultModifier;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                // Ids 6 and 7 behave exactly like id 1: TRUE first, then the callback.
                this.$flag.setValue(Boolean.TRUE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                this.$flag.setValue(Boolean.TRUE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            // Same callback-then-clear order as id 3, so the flag still holds its old value while
            // $onDone runs.
            case 8: {
                this.$onDone.invoke();
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 9: {
                float f = EditOrganizationScreenKt.headerHeight;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                float f = LoopInfoComposablesKt.DefaultCardSize;
                this.$flag.setValue(Boolean.TRUE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                float f = LoopInfoComposablesKt.DefaultCardSize;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                float f = PersonalWorkspaceInfoScreen.contentPadding;
                this.$flag.setValue(Boolean.TRUE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            // Writes null rather than a Boolean, so a reader that unboxes the value as a boolean
            // would throw after this branch.
            case 14: {
                float f = MediaEditScreenKt.LargeSpacing;
                this.$flag.setValue(null);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                float f = UserNameScreenKt.contentPadding;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                float f = JoinCompanyScreenKt.contentPadding;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                float f = ChannelScreenKt.contentPadding;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            // Id 20 calls the callback before clearing, while id 21 below clears first; keep that
            // difference when editing either branch.
            case 20: {
                float f = TemplateDetailScreenKt.contentPadding;
                this.$onDone.invoke();
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 21: {
                float f = TemplateDetailScreenKt.contentPadding;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            // Callback before FALSE, as in ids 3, 8 and 20.
            case 22: {
                float f = TodoBottomSheetScreen.contentPadding;
                this.$onDone.invoke();
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 23: {
                float f = TodoScreenKt.contentPadding;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                float f = TodoScreenKt.contentPadding;
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
            // Catches every id above 25 and any negative id, and behaves like the
            // set-FALSE-then-callback branches.
            default: {
                this.$flag.setValue(Boolean.FALSE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
