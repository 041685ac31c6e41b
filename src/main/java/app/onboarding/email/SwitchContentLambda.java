/*
 * Re-runs EmailScreenKt.SignInProviderButtons2 with four flags, an auth provider and a callback
 * captured at construction, using the Compose Composer passed to invoke.
 */
package app.onboarding.email;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.model2.AuthProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchContentLambda implements Function2 {
    public final boolean firstFlag;
    public final AuthProvider provider;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function1 callback;
    public final int changed;

    public SwitchContentLambda(boolean firstFlag, AuthProvider provider, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Function1 callback, int changed) {
        this.firstFlag = firstFlag;
        this.provider = provider;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The argument order follows the call: firstFlag comes before provider, and the other
        // three flags after it. changed gets its lowest bit set before updateChangedFlags, so 8
        // becomes 9. The Integer argument is unboxed only to check its type.
        EmailScreenKt.SignInProviderButtons2(this.firstFlag, this.provider, this.secondFlag, this.thirdFlag, this.fourthFlag, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
