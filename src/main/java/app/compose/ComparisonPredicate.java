/*
 * Serves as a deferred Boolean check: invoke asks measurer.a for a value for density and returns
 * true only when that value is above zero. Every variant value takes the same path, so variant
 * changes nothing in the result.
 */
package app.compose;

import n0.z0;

import kotlin.jvm.functions.Function0;

public final class ComparisonPredicate implements Function0 {

    public final z0 measurer;

    public final I1.b_2 density;

    public final int variant;

    public ComparisonPredicate(z0 measurer, I1.b_2 density, int variant) {
        this.variant = variant;
        this.measurer = measurer;
        this.density = density;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(this.measurer.a(this.density) > 0);
            default:
                return Boolean.valueOf(this.measurer.a(this.density) > 0);
        }
    }
}
