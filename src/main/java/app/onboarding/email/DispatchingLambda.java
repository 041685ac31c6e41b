/*
 * Replays one of four composable calls with arguments captured at construction. Variants 0, 1 and
 * 2 draw the Microsoft, SAML and Google sign-in buttons from EmailScreenKt. The second constructor
 * fixes variant 3, which draws ChatScreenKt.ActionButtonRow. invoke takes the composer and an
 * Integer and passes on the captured target, action, flags and numbers, with the lowest bit of one
 * number set.
 */
package app.onboarding.email;

import H0.o_2;
import H0.t_2;
import T0.r_2;
import app.chat.ui.ChatScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import n0.x_2;

public final class DispatchingLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final Function0 action;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int firstNumber;
    public final int secondNumber;

    public DispatchingLambda(r_2 modifier, Function0 action, boolean firstFlag, boolean secondFlag, int firstNumber, int secondNumber, int variant) {
        this.variant = variant;
        this.target = modifier;
        this.action = action;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    /**
     * Always selects variant 3, so invoke reaches the default branch and treats target as an x_2.
     */
    public DispatchingLambda(x_2 scope, boolean firstFlag, boolean secondFlag, int firstNumber, Function0 action, int secondNumber) {
        this.variant = 3;
        this.target = scope;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstNumber = firstNumber;
        this.action = action;
        this.secondNumber = secondNumber;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        int selected = this.variant;
        int number = this.firstNumber;
        Object receiver = this.target;
        // With the first constructor, a variant outside 0 to 2 also lands in the default branch,
        // which casts target to x_2.
        switch (selected) {
            case 0:
                ((Integer) flags).getClass();
                // The cast before this call throws if flags is not an Integer. number | 1 sets the
                // lowest bit before t_2.s: 4 becomes 5, while 5 stays 5. secondNumber passes
                // unchanged.
                EmailScreenKt.MicrosoftSignInButton((r_2) receiver, this.action, this.firstFlag, this.secondFlag, (o_2) composer, t_2.s(number | 1), this.secondNumber);
                return Unit.INSTANCE;
            case 1:
                ((Integer) flags).getClass();
                EmailScreenKt.SamlSignInButton((r_2) receiver, this.action, this.firstFlag, this.secondFlag, (o_2) composer, t_2.s(number | 1), this.secondNumber);
                return Unit.INSTANCE;
            case 2:
                ((Integer) flags).getClass();
                EmailScreenKt.GoogleSignInButton((r_2) receiver, this.action, this.firstFlag, this.secondFlag, (o_2) composer, t_2.s(number | 1), this.secondNumber);
                return Unit.INSTANCE;
            default:
                ((Integer) flags).getClass();
                // Here the roles swap: firstNumber goes in as an ordinary argument and
                // secondNumber is the one ORed with 1, so firstNumber 2 and secondNumber 8 pass 2
                // and t_2.s(9).
                ChatScreenKt.ActionButtonRow((x_2) receiver, this.firstFlag, this.secondFlag, this.firstNumber, this.action, (o_2) composer, t_2.s(this.secondNumber | 1));
                return Unit.INSTANCE;
        }
    }
}
