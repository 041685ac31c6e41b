/*
 * Draws one of two small pieces of composable content chosen by variant and driven by the
 * isVisible flag; invoke unpacks the composer and the changed int and delegates to content.
 */
package app.media.pager;

import app.contacts.ContactListKt;
import app.ui5.LoadingIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Variant 0 shows a loading indicator or an image, variant 1 shows the select-all toggle
public final class IconOrPlaceholder implements Function2 {

    public final int variant;
    public final boolean isVisible;

    public IconOrPlaceholder(int variant, boolean isVisible) {
        this.variant = variant;
        this.isVisible = isVisible;
    }

    /**
     * Both branches start with the same check: when changed & 3 equals 2 and impl.I() is true,
     * impl.Y() runs and nothing is drawn. For example, changed 6 gives 2 and takes the check,
     * while changed 7 gives 3 and draws.
     */
    public final void content(H0.o_2 composer, int changed) {
        switch (variant) {
            case 0: {
                if ((changed & 3) == 2) {
                    H0.s_2 impl = (H0.s_2) composer;
                    if (impl.I()) {
                        impl.Y();
                        return;
                    }
                }
                boolean visible = isVisible;
                if (visible) {
                    H0.s_2 impl = (H0.s_2) composer;
                    // Each branch calls impl.e0 with its own int before drawing and impl.s(false)
                    // after, so the pair stays balanced on both paths.
                    impl.e0(-1794146960);
                    LoadingIndicatorKt.showLoadingIndicator(impl, 0);
                    impl.s(false);
                } else {
                    H0.s_2 impl = (H0.s_2) composer;
                    impl.e0(-1794063787);
                    T0.r_2 base = MediaPagerKt.defaultItemModifier;
                    androidx.compose.foundation.a_2.c(wa.o_2.v(2131231293, impl), null, base, null, null, 0.0F, null,
                            impl, 432, 120);
                    impl.s(false);
                }
                return;
            }
            default: {
                if ((changed & 3) == 2) {
                    H0.s_2 impl = (H0.s_2) composer;
                    if (impl.I()) {
                        impl.Y();
                        return;
                    }
                }
                boolean visible = isVisible;
                // Passes isVisible as the toggle's first argument and 0 as its last.
                ContactListKt.SelectAllToggle(visible, composer, 0);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both cases unpack p1 through Number, so any boxed numeric type is accepted.
        switch (variant) {
            case 0:
                content((H0.o_2) p0, ((Number) p1).intValue());
                return Unit.INSTANCE;
            default:
                content((H0.o_2) p0, ((Number) p1).intValue());
                return Unit.INSTANCE;
        }
    }
}
