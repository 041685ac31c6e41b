/*
 * Provides no-argument callbacks that link a MutableState with a Function1 in one of several fixed
 * ways chosen by classId. Some branches only pass the current state value out, and some write a
 * new state value first. Others do both, in a set order. The default branch covers any classId
 * outside 0 to 14.
 */
package app.ui5;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.compose2.ReviewDialogs;
import app.functional.Modifier2;
import app.media.MediaItemDetailsScreenKt;
import app.media.pager.VideoItemPlayer;
import app.newloop.ui.NewLoopComposables2;
import app.onboarding.username.UserNameScreenKt;
import app.settings.account.SettingsDestination;
import app.settings.screen.SettingsScreenKt;
import app.ui.screens3.InviteChooserScreenKt;
import app.ui.screens3.TextInputScreens;
import kotlin.text.StringsKt;
import app.model2.ActionState;
import app.model2.Duration;
import runtime.snapshot.MutableState;

public final class StateLambda implements Function0 {
    public final int classId;
    public final Function1 onChange;
    public final MutableState state;

    /**
     * Nothing ties classId to the type of the state's value; a branch that casts the value throws
     * ClassCastException if the state holds another type.
     */
    public StateLambda(Function1 onChange, MutableState state, int classId) {
        this.classId = classId;
        this.onChange = onChange;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 onChange = this.onChange;
        MutableState state = this.state;
        // The unused static field reads below only make sure the owning classes are initialized.
        switch (this.classId) {
            case 0:
                // Only branches 0 and 9 allow a null onChange; the others call it directly and
                // would throw NullPointerException.
                if (onChange != null) {
                    onChange.invoke("");
                }
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1: {
                float dimension = Dimens.dimension;
                // Forwards the current text without changing the state.
                onChange.invoke((String) state.getValue());
                return Unit.INSTANCE;
            }
            case 2: {
                float dimension = ReviewDialogs.dimension;
                onChange.invoke((String) state.getValue());
                return Unit.INSTANCE;
            }
            case 3: {
                // Stores a new random UUID string in the state, then clears the text through
                // onChange.
                String key = UUID.randomUUID().toString();
                float dimension = InviteChooserScreenKt.dimension;
                state.setValue(key);
                onChange.invoke("");
                return Unit.INSTANCE;
            }
            case 4: {
                float dimension = TextInputScreens.dimension;
                // Passes the result of StringsKt.d0 on the state string, turned into a String,
                // rather than the raw value.
                onChange.invoke(StringsKt.d0((String) state.getValue()).toString());
                return Unit.INSTANCE;
            }
            case 5:
                onChange.invoke((Duration) state.getValue());
                return Unit.INSTANCE;
            case 6:
                // The state is reset to false before onChange receives null.
                state.setValue(Boolean.FALSE);
                onChange.invoke(null);
                return Unit.INSTANCE;
            case 7:
                onChange.invoke((ActionState) state.getValue());
                return Unit.INSTANCE;
            case 8: {
                float dimension = MediaItemDetailsScreenKt.dimension;
                // Sends the negated flag but leaves the state alone: state true sends false, and
                // the state changes only if the callback writes it.
                onChange.invoke(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier2 modifier = VideoItemPlayer.modifier;
                // Unlike branch 8, this flips the state itself and then reports the new value:
                // false becomes true, and onChange receives true.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                if (onChange != null) {
                    onChange.invoke((Boolean) state.getValue());
                }
                return Unit.INSTANCE;
            }
            case 10: {
                float dimension = NewLoopComposables2.dimension;
                // Branches 10 and 11 run the same steps: the state is set to true and the callback
                // is told false.
                state.setValue(Boolean.TRUE);
                onChange.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 11: {
                float dimension = NewLoopComposables2.dimension;
                state.setValue(Boolean.TRUE);
                onChange.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 12: {
                // Same steps as branch 3 in reverse order: the text is cleared before the new UUID
                // key is stored.
                onChange.invoke("");
                String key = UUID.randomUUID().toString();
                float dimension = UserNameScreenKt.dimension;
                state.setValue(key);
                return Unit.INSTANCE;
            }
            case 13: {
                float dimension = SettingsScreenKt.dimension;
                // Branches 13 and 14 work like branch 8: the negated value goes out and the state
                // is untouched.
                onChange.invoke(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 14: {
                float dimension = SettingsScreenKt.dimension;
                onChange.invoke(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            default: {
                float dimension = SettingsScreenKt.dimension;
                // Any classId outside 0 to 14, including a negative one, lands here: the state is
                // set to false and onChange receives SettingsDestination.ContactUs.
                state.setValue(Boolean.FALSE);
                onChange.invoke(SettingsDestination.ContactUs);
                return Unit.INSTANCE;
            }
        }
    }
}
