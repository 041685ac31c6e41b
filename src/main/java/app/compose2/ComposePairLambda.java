/*
 * Replays a composable call that takes two callbacks, a Composer and a flags int, choosing among
 * four targets by classId when invoked with a Composer.
 */
package app.compose2;

import runtime.snapshot.Composer;
import runtime.ComposeUtils;

import accountsetup.OnboardingComposablesKt;

import app.ui.helpers.ComposeHelpers;

import buttons.ButtonBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposePairLambda implements Function2 {
    public final int changed;
    public final Function0 choiceA;
    public final Function0 choiceB;
    /**
     * 0 to 2 select ReviewDialogs.ChoiceContent, OnboardingComposablesKt.ShowEmptyState and
     * ComposeHelpers.AddNowOrLaterButtons; every other value, negatives included, falls to
     * ButtonBar.ButtonPair.
     */
    public final int classId;

    public ComposePairLambda(Function0 choiceA, Function0 choiceB, int changed, int classId) {
        this.classId = classId;
        this.choiceA = choiceA;
        this.choiceB = choiceB;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        ((Number) flags).intValue();
        switch (this.classId) {
            case 0:
                // choiceA and choiceB keep their order in every branch, and the flags go last with
                // bit 0 forced on, so a stored 2 is passed as 3.
                ReviewDialogs.ChoiceContent(this.choiceA, this.choiceB, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                OnboardingComposablesKt.ShowEmptyState(this.choiceA, this.choiceB, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ComposeHelpers.AddNowOrLaterButtons(this.choiceA, this.choiceB, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ButtonBar.ButtonPair(this.choiceA, this.choiceB, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
