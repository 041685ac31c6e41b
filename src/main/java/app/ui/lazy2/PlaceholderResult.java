/*
 * Fixed layout result that returns its stored placements, width and height, and does nothing in
 * e(). The one-int constructor ignores its argument, leaves width and height at 0 and uses Y_2.e()
 * as the map.
 */
package app.ui.lazy2;

import Dd.Y_2;

import java.util.Map;

import m1.O_2;

public final class PlaceholderResult implements O_2 {
    public final Map placements;
    public int width;
    public int height;

    public PlaceholderResult(int dummy) {
        this.placements = Y_2.e();
    }

    public PlaceholderResult(Map map, int i, int i2) {
        this.width = i;
        this.height = i2;
        this.placements = map;
    }

    @Override
    public final int a() {
        return this.height;
    }

    @Override
    public final int b() {
        return this.width;
    }

    @Override
    public final Map d() {
        return this.placements;
    }

    @Override
    public final void e() {
    }
}
