/*
 * Returns a default value chosen by kind. Kinds 0 to 4 each return
 * com.bumptech.glide.e_2.B0(Boolean.FALSE, StructuralEqualityPolicy.INSTANCE). Kinds 5 and 7
 * return Unit. Every other kind returns FirebaseAuth.getInstance().
 */
package ui;

import app.swipe2.IconSize;
import com.google.firebase.auth.FirebaseAuth;
import runtime.snapshot.StructuralEqualityPolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        StructuralEqualityPolicy policy = StructuralEqualityPolicy.INSTANCE;
        // Kind 6 has no case of its own, so it falls to default and yields the FirebaseAuth
        // instance rather than Unit.
        switch (kind) {
            case 0:
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
            case 1:
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
            case 2: {
                float spacing = DefaultSpacing.value;
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
            }
            case 3: {
                float spacing = DefaultSpacing.value;
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
            }
            case 4: {
                float size = IconSize.value;
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
            }
            case 5:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 5 and 7 lands here, for example 6, 8 or -1.
                return FirebaseAuth.getInstance();
        }
    }
}
