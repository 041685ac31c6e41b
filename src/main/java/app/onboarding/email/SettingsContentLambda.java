/*
 * Re-runs EmailScreenKt.EmailDialogs with seven flags, a text, five actions, a content lambda and
 * two masks captured at construction. The arguments go out in the same order the constructor
 * received them. invoke casts its first argument to o_2 and unboxes the second, ignoring its
 * value.
 */
package app.onboarding.email;

import H0.o_2;
import H0.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final String text;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function2 content;
    public final Function0 fifthAction;
    public final int changed;
    public final int changed1;

    /**
     * The seven booleans are purely positional, so swapping two at a call site passes swapped
     * flags to EmailDialogs with no error raised. EmailDialogs takes fifthAction after content,
     * and the fields mirror that order.
     */
    public SettingsContentLambda(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, String text, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function2 content, Function0 fifthAction, int changed, int changed1) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.text = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.content = content;
        this.fifthAction = fifthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Both masks pass through t_2.s, but only changed has its lowest bit set first: changed 2
        // and changed1 4 arrive as t_2.s(3) and t_2.s(4).
        EmailScreenKt.EmailDialogs(this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.fifthFlag, this.sixthFlag, this.seventhFlag, this.text, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.content, this.fifthAction, (o_2) composer, t_2.s(this.changed | 1), t_2.s(this.changed1));
        return Unit.INSTANCE;
    }
}
