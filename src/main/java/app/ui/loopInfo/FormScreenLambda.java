/*
 * Captures the arguments of one of two composable calls so the call can be replayed with a new
 * composer. Variant 0 calls PersonalWorkspaceInfoScreen.PersonalWorkspaceInfoContent and variant 1
 * calls FormAnswerKt.FormScreenContent. The shared fields carry different types per variant, and
 * invoke casts them back according to the variant while adding bit 0 to the stored change flags.
 */
package app.ui.loopInfo;

import app.channel.ErrorMessage;
import app.lambdas.onboarding.FormAnswerKt;
import app.model2.ActionState;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.common.network.FormEndpoint;

public final class FormScreenLambda implements Function2 {
    // 0 renders the personal workspace info content, any other value the form screen content
    public final int variant;
    /**
     * Title string in variant 0, form type in variant 1.
     */
    public final Object primary;
    public final boolean flag;
    /**
     * Subtitle in variant 0, current form screen in variant 1; tertiary likewise holds the details
     * string or the next screen.
     */
    public final Serializable secondary;
    public final Serializable tertiary;
    /**
     * Action state in variant 0, error message in variant 1.
     */
    public final Serializable state;
    public final Function0 action;
    public final Function1 onValue;
    public final Function0 secondAction;
    /**
     * Function1 in variant 0 and Function0 in variant 1, cast back in invoke.
     */
    public final Cd.e_2 callback;
    public final int changedFlags;

    /**
     * Variant 0 constructor; its arguments map onto PersonalWorkspaceInfoContent in the same
     * order.
     */
    public FormScreenLambda(String title, boolean flag, String subtitle, String details, ActionState actionState, Function0 action, Function1 onValue, Function0 secondAction, Function1 callback, int changedFlags) {
        this.variant = 0;
        this.primary = title;
        this.flag = flag;
        this.secondary = subtitle;
        this.tertiary = details;
        this.state = actionState;
        this.action = action;
        this.onValue = onValue;
        this.secondAction = secondAction;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 1 constructor; onValue comes before action here, matching the argument order of
     * FormScreenContent, while variant 0 passes action first.
     */
    public FormScreenLambda(FormEndpoint.FormType formType, FormEndpoint.FormScreen formScreen, FormEndpoint.FormScreen nextScreen, ErrorMessage errorMessage, boolean flag, Function1 onValue, Function0 action, Function0 secondAction, Function0 callback, int changedFlags) {
        this.variant = 1;
        this.primary = formType;
        this.secondary = formScreen;
        this.tertiary = nextScreen;
        this.state = errorMessage;
        this.flag = flag;
        this.onValue = onValue;
        this.action = action;
        this.secondAction = secondAction;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Cd.e_2 callback = this.callback;
        int variant = this.variant;
        int changedFlags = this.changedFlags;
        Serializable state = this.state;
        Serializable tertiary = this.tertiary;
        Serializable secondary = this.secondary;
        Object primary = this.primary;
        switch (variant) {
            case 0:
                String title = (String) primary;
                String subtitle = (String) secondary;
                String details = (String) tertiary;
                ActionState actionState = (ActionState) state;
                Function1 onCallback = (Function1) callback;
                H0.o_2 composer = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                // Bits come from construction time, so stored flags of 8 reach H0.t_2.s as 9.
                int flags = H0.t_2.s(changedFlags | 1);
                PersonalWorkspaceInfoScreen.PersonalWorkspaceInfoContent(title, this.flag, subtitle, details, actionState, this.action, this.onValue, this.secondAction, onCallback, composer, flags);
                return Unit.INSTANCE;
            default:
                FormEndpoint.FormType formType = (FormEndpoint.FormType) primary;
                FormEndpoint.FormScreen formScreen = (FormEndpoint.FormScreen) secondary;
                FormEndpoint.FormScreen nextScreen = (FormEndpoint.FormScreen) tertiary;
                ErrorMessage errorMessage = (ErrorMessage) state;
                Function0 onFinish = (Function0) callback;
                H0.o_2 formComposer = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int formFlags = H0.t_2.s(changedFlags | 1);
                FormAnswerKt.FormScreenContent(formType, formScreen, nextScreen, errorMessage, this.flag, this.onValue, this.action, this.secondAction, onFinish, formComposer, formFlags);
                return Unit.INSTANCE;
        }
    }
}
