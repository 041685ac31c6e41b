/*
 * Produces a value from a stored flag on demand, with the kind choosing how.
 */
package app.ui5;

import ui.TodoBottomSheetScreen;
import kotlin.jvm.functions.Function0;
import runtime.snapshot.StructuralEqualityPolicy;

public final class ValueProviderLambda implements Function0 {
    public final int kind;
    public final boolean flag;

    public ValueProviderLambda(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        StructuralEqualityPolicy policy = StructuralEqualityPolicy.INSTANCE;
        int kind = this.kind;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                // Kind 0, and any kind above 2 or below 0, passes the flag with the structural
                // equality policy to e_2.B0 and returns the result. Kinds 1 and 2 return the flag
                // itself, boxed as a Boolean.
                return com.bumptech.glide.e_2.B0(flag, policy);
            case 1:
                return flag;
            case 2:
                return flag;
            default:
                float sheetPadding = TodoBottomSheetScreen.sheetPadding;
                return com.bumptech.glide.e_2.B0(flag, policy);
        }
    }
}
