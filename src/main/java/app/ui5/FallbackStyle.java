/*
 * Implements p1.a1_2 by laying optional overrides over another p1.a1_2. Each of the four getters
 * returns its override when that is non-null and otherwise delegates to fallbackColors. The
 * fallback is consulted only by getters whose override is null.
 */
package app.ui5;

public final class FallbackStyle implements p1.a1_2 {
    public final Long secondaryColorOverride;
    public final Long primaryColorOverride;
    public final Long tertiaryColorOverride;
    public final Float alphaOverride;
    public final p1.a1_2 fallbackColors;

    /**
     * The three Long arguments map in order to the primary, secondary and tertiary overrides,
     * which feed c(), a() and b() respectively. The Float goes to alphaOverride for f().
     */
    public FallbackStyle(p1.a1_2 compositionLocalColors0, Float float0, Long long0, Long long1, Long long2) {
        this.primaryColorOverride = long0;
        this.fallbackColors = compositionLocalColors0;
        this.secondaryColorOverride = long1;
        this.tertiaryColorOverride = long2;
        this.alphaOverride = float0;
    }

    @Override
    public long a() {
        Long long0;
        long0 = this.secondaryColorOverride;
        return long0 != null ? ((long)long0) : this.fallbackColors.a();
    }

    @Override
    public long b() {
        Long long0;
        long0 = this.tertiaryColorOverride;
        return long0 != null ? ((long)long0) : this.fallbackColors.b();
    }

    @Override
    public long c() {
        Long long0;
        long0 = this.primaryColorOverride;
        return long0 != null ? ((long)long0) : this.fallbackColors.c();
    }

    @Override
    public float f() {
        Float float0;
        float0 = this.alphaOverride;
        return float0 != null ? ((float)float0) : this.fallbackColors.f();
    }
}
