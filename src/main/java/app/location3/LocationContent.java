/*
 * Captures one location, a cache status and three floats, and when invoked with a composer and an
 * Integer passes them to ScreenComposables.LocationPermissionContent. kind comes from the
 * constructor's last argument and chooses a switch branch. Both branches make the same call with
 * the same values, so every kind gives the same result.
 */
package app.location3;

import android.location.Location;
import app.ui.screens2.ScreenComposables;
import cache.CacheStatus;
import H0.o_2;
import H0.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationContent implements Function2 {
    public final int kind;
    public final Location location;
    public final CacheStatus settings;
    public final float startX;
    public final float startY;
    public final float endX;
    public final int flags;
    public final int count;

    /**
     * The last constructor argument sets kind, not count; count is set from the argument just
     * before it.
     */
    public LocationContent(Location location, CacheStatus cacheStatus, float f, float f2, float f3, int i, int i2, int i3) {
        this.kind = i3;
        this.location = location;
        this.settings = cacheStatus;
        this.startX = f;
        this.startY = f2;
        this.endX = f3;
        this.flags = i;
        this.count = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // flags passes with bit 0 set, e.g. 2 becomes 3, count passes unchanged, and the Integer
        // argument is only unboxed.
        int i = this.kind;
        int i2 = this.flags;
        Location location = this.location;
        CacheStatus cacheStatus = this.settings;
        float f = this.startX;
        float f2 = this.startY;
        float f3 = this.endX;
        int i3 = this.count;
        switch (i) {
            case 0:
                o_2 composer = (o_2) obj;
                ((Integer) obj2).getClass();
                ScreenComposables.LocationPermissionContent(location, cacheStatus, f, f2, f3, composer, t_2.s(i2 | 1), i3);
                break;
            default:
                o_2 composer2 = (o_2) obj;
                ((Integer) obj2).getClass();
                ScreenComposables.LocationPermissionContent(location, cacheStatus, f, f2, f3, composer2, t_2.s(i2 | 1), i3);
                break;
        }
        return Unit.INSTANCE;
    }
}
