/*
 * Calls EmailScreenKt.EmailInputField again with the scope, the two texts, the mode, both
 * callbacks, the action and the masks captured when this object was built, using the composer
 * handed to invoke.
 */
package app.onboarding.email;

import H0.o_2;
import H0.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import n0.A_2;

public final class FieldsContentLambda implements Function2 {
    public final A_2 scope;
    public final String text;
    public final int mode;
    public final Function1 firstCallback;
    public final String secondText;
    public final Function1 secondCallback;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    public FieldsContentLambda(A_2 scope, String text, int mode, Function1 firstCallback, String secondText, Function1 secondCallback, Function0 action, int changed, int defaults) {
        this.scope = scope;
        this.text = text;
        this.mode = mode;
        this.firstCallback = firstCallback;
        this.secondText = secondText;
        this.secondCallback = secondCallback;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Only changed has its lowest bit set before t_2.s, so changed 6 arrives as t_2.s(7);
        // defaults is passed as given. The Integer argument is unboxed only to force the cast, and
        // its value is dropped.
        EmailScreenKt.EmailInputField(this.scope, this.text, this.mode, this.firstCallback, this.secondText, this.secondCallback, this.action, (o_2) composer, t_2.s(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
