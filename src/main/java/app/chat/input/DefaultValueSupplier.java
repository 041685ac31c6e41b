/*
 * A zero-argument function whose result depends only on the kind fixed at construction. Several
 * kinds pass a starting value (false, true, an empty string or Duration.HOURS_8) with the
 * structural equality policy to B0. Others return Boolean.TRUE, a boxed Float or IntProvider.of(0)
 * directly, and the rest return Unit. Each invoke calls B0 again rather than reusing an earlier
 * result.
 */
package app.chat.input;

import providers.IntProvider;
import app.admin.ui.ContactCard;
import app.ui.categories.CategoryComposablesKt;
import app.ui.categories.CategoryTabsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model2.Duration;
import runtime.snapshot.StructuralEqualityPolicy;
import app.channels.ui.NewButtonOverlayKt;

public final class DefaultValueSupplier implements Function0 {
    /**
     * Chooses the switch branch. Values outside 0 to 28, negatives included, reach the default
     * branch and give Unit.
     */
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    // Supplies a default value or initial state, chosen by kind
    @Override
    public final Object invoke() {
        // Read once before the switch so that every B0 branch passes the same policy instance. The
        // other branches ignore it.
        StructuralEqualityPolicy structuralEqualityPolicy = StructuralEqualityPolicy.INSTANCE;
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Kinds 4, 14, 16, 17 and 19 start from false, and kind 18 starts from true.
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, structuralEqualityPolicy);
            case 5:
                // Kind 5 is the only branch that starts from a Duration value, HOURS_8.
                return com.bumptech.glide.e_2.B0(Duration.HOURS_8, structuralEqualityPolicy);
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                float avatarSize = ContactCard.avatarSize;
                return Unit.INSTANCE;
            case 9:
                float avatarSize2 = ContactCard.avatarSize;
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                // Kinds 11 and 13 both start from an empty string.
                return com.bumptech.glide.e_2.B0("", structuralEqualityPolicy);
            case 12:
                // Kind 12 does not go through B0; the caller gets IntProvider.of(0) itself.
                return IntProvider.of(0);
            case 13:
                return com.bumptech.glide.e_2.B0("", structuralEqualityPolicy);
            case 14:
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, structuralEqualityPolicy);
            case 15:
                // Kind 15 gives a plain Boolean.TRUE, not a value passed through B0, so callers
                // must not treat it like the results of kinds 4 or 18.
                return Boolean.TRUE;
            case 16:
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, structuralEqualityPolicy);
            case 17:
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, structuralEqualityPolicy);
            case 18:
                float headerHeight = NewButtonOverlayKt.headerHeight;
                return com.bumptech.glide.e_2.B0(Boolean.TRUE, structuralEqualityPolicy);
            case 19:
                float headerHeight2 = NewButtonOverlayKt.headerHeight;
                return com.bumptech.glide.e_2.B0(Boolean.FALSE, structuralEqualityPolicy);
            case 20:
                float tabRowHeight = CategoryTabsKt.tabRowHeight;
                // Kinds 20 and 21 return the boxed floats 1.0 and 0.0 directly.
                return Float.valueOf(1.0f);
            case 21:
                float tabRowHeight2 = CategoryTabsKt.tabRowHeight;
                return Float.valueOf(0.0f);
            case 22:
                float expandedHeight = CategoryComposablesKt.expandedHeight;
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                // Any kind not listed above returns Unit.
                return Unit.INSTANCE;
        }
    }
}
