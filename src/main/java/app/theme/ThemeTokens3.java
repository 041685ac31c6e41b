/*
 * Shared dimension and shape constants for the UI theme: dp sizes as plain floats, padding
 * modifiers built on ModifierCompanion.INSTANCE, two spacing arrangements and a set of rounded
 * corner shapes. All fields are static final and set once when the class loads. The corner shapes
 * are built in the static block from float fields already assigned in their declarations. Many Alt
 * names alias another constant, so changing a base value such as dp48 also changes every alias
 * chained from it.
 */
package app.theme;

import androidx.compose.foundation.layout.a_2;

import app.arrangement.ArrangementSpec;
import app.arrangement.Arrangement2;
import app.brush.BrushLike;
import app.brush.BrushDefaults;
import app.brush.CornerSize;
import app.functional.Modifier2;
import app.functional.ModifierCompanion;

/**
 * Declared abstract with only static members, so nothing here needs an instance.
 */
public abstract class ThemeTokens3 {
    /**
     * 0.6 is a double literal cast to float, so the stored value is the nearest float to 0.6, not
     * exactly 0.6.
     */
    public static final float dpPointSix = (float) 0.6;
    public static final float dp60 = 60;
    public static final float dp0 = 0;
    public static final float dp1 = 1;
    public static final float dp2 = 2;
    public static final float dp4 = 4;
    public static final float dp8 = 8;
    public static final float dp16 = 16;
    public static final float dp32 = 32;
    public static final float dp64 = 64;
    /**
     * Each alias holds the same number as its source, e.g. dp2Alt is 2.0. Aliases are separate
     * fields, so code may read either name.
     */
    public static final float dp2Alt = dp2;
    public static final float dp3 = 3;
    public static final float dp4Alt = dp4;
    public static final float dp5 = 5;
    public static final float dp6 = 6;
    public static final float dp8Alt = dp8;
    public static final float dp10 = 10;
    public static final float dp12 = 12;
    public static final float dp14 = 14;
    public static final float dp15 = 15;
    public static final float dp17 = 17;
    public static final float dp18 = 18;
    public static final float dp20 = 20;
    public static final float dp22 = 22;
    public static final float dp24 = 24;
    public static final float dp27 = 27;
    public static final float dp28 = 28;
    public static final float dp38 = 38;
    public static final float dp40 = 40;
    public static final float dp48 = 48;
    public static final float dp54 = 54;
    public static final float dp64Alt = dp64;
    public static final float dp80 = 80;
    public static final float dp128 = 128;
    public static final float dp56 = 56;
    public static final float dp80Alt = dp80;
    public static final float dp38Alt = dp38;
    public static final float dp48Alt = dp48;
    /**
     * Chained aliases resolve through their sources: dp48Alt2 reads dp48Alt, which reads dp48, so
     * dp48Alt, dp48Alt2 and dp48Alt3 all hold 48.0.
     */
    public static final float dp48Alt2 = dp48Alt;
    public static final float dp16Alt = dp16;
    public static final float dp20Alt = dp20;
    public static final float dp24Alt = dp24;
    public static final float dp32Alt = dp32;
    public static final float dp28Alt = dp28;
    public static final float dp200 = 200;
    public static final float dp1Alt = dp1;
    public static final float dp28Alt2 = dp28Alt;
    public static final float dp48Alt3 = dp48Alt2;
    public static final float dp84 = 84;
    public static final float dp4Alt2 = dp4Alt;
    /**
     * defaultTextStyle is just ModifierCompanion.INSTANCE, the base that the four padding
     * modifiers below are built on.
     */
    public static final ModifierCompanion defaultTextStyle = ModifierCompanion.INSTANCE;
    /**
     * The three a_2.x modifiers differ only in their first size: 4, 8 and 16. The other two
     * arguments are fixed at 0.0F and 2.
     */
    public static final Modifier2 paddingStartRow = a_2.x(defaultTextStyle, dp4Alt2, 0.0F, 2);
    public static final Modifier2 paddingRow = a_2.x(defaultTextStyle, dp8Alt, 0.0F, 2);
    public static final Modifier2 paddingRowTop = a_2.x(defaultTextStyle, dp16Alt, 0.0F, 2);
    /**
     * paddingAll14 passes dp8Alt, 8, as its first size. The 14 in its name matches the last
     * argument given to a_2.z.
     */
    public static final Modifier2 paddingAll14 = a_2.z(defaultTextStyle, dp8Alt, 0.0F, 0.0F, 0.0F, 14);
    /**
     * Both fields are Arrangement2.spacing values of 2 and 8, built from the same floats used for
     * padding.
     */
    public static final ArrangementSpec iconSizeSmall = Arrangement2.spacing(dp2Alt);
    public static final ArrangementSpec iconSizeLarge = Arrangement2.spacing(dp8Alt);
    public static final BrushLike cornerShapeLarge;
    public static final BrushLike cornerShape2;
    public static final BrushLike cornerShape4;
    public static final BrushLike cornerShape5;
    public static final BrushLike cornerShape6;
    public static final BrushLike cornerShape8;
    public static final BrushLike cornerShape10;
    public static final BrushLike cornerShape12;
    public static final BrushLike cornerShape14;
    public static final BrushLike cornerShape16;
    public static final BrushLike cornerShape18;
    public static final BrushLike cornerShape22;
    public static final BrushLike cornerShape25;
    public static final BrushLike cornerShape32;
    /**
     * cornerShapeSpacer is a float equal to dp1, 1.0, not a shape. It is assigned in its
     * declaration, not in the static block.
     */
    public static final float cornerShapeSpacer = dp1Alt;
    public static final BrushLike cornerShape10Alt;
    public static final BrushLike cornerTop16;
    public static final BrushLike cornerBottom16;
    public static final BrushLike cornerBottom25;
    public static final BrushLike cornerStart8;
    public static final BrushLike cornerStart32;
    public static final BrushLike cornerEnd32;

    /**
     * Only two constants have getters; every other field is read directly.
     */
    public static ModifierCompanion getDefaultTextStyle() {
        return defaultTextStyle;
    }

    public static BrushLike getCornerShape8() {
        return cornerShape8;
    }

    static {
        // One CornerSize instance is shared by all four corners of cornerShapeLarge. Every other
        // shape comes from BrushDefaults or aliases one of those.
        CornerSize percent50 = new CornerSize(50);
        cornerShapeLarge = new BrushLike(percent50, percent50, percent50, percent50);
        cornerShape2 = BrushDefaults.uniform(dp2Alt);
        cornerShape4 = BrushDefaults.uniform(dp4Alt);
        cornerShape5 = BrushDefaults.uniform(dp5);
        cornerShape6 = BrushDefaults.uniform(dp6);
        cornerShape8 = BrushDefaults.uniform(dp8Alt);
        cornerShape10 = BrushDefaults.uniform(dp10);
        cornerShape12 = BrushDefaults.uniform(dp12);
        cornerShape14 = BrushDefaults.uniform(dp14);
        cornerShape16 = BrushDefaults.uniform(dp16Alt);
        cornerShape18 = BrushDefaults.uniform(dp18);
        cornerShape22 = BrushDefaults.uniform(dp22);
        // 25 is given as a cast literal because no 25 constant exists among the float fields;
        // cornerBottom25 below does the same.
        cornerShape25 = BrushDefaults.uniform((float)25);
        cornerShape32 = BrushDefaults.uniform(dp32Alt);
        // cornerShape10Alt refers to the same object as cornerShape10, so both names share one
        // instance.
        cornerShape10Alt = cornerShape10;
        // Each BrushDefaults.corners call sets two of its four sizes and leaves the other two at
        // 0.0F, then adds a trailing int that differs per call. Example: cornerTop16 passes 16,
        // 16, 0, 0.
        cornerTop16 = BrushDefaults.corners(dp16Alt, dp16Alt, 0.0F, 0.0F, 12);
        cornerBottom16 = BrushDefaults.corners(0.0F, 0.0F, dp16Alt, dp16Alt, 3);
        cornerBottom25 = BrushDefaults.corners(0.0F, 0.0F, (float)25, (float)25, 3);
        // cornerStart8 uses dp8 directly while its neighbours use Alt aliases. dp8 and dp8Alt both
        // hold 8.0, so the shape is the same.
        cornerStart8 = BrushDefaults.corners(dp8, 0.0F, 0.0F, dp8, 6);
        cornerStart32 = BrushDefaults.corners(dp32Alt, 0.0F, 0.0F, dp32Alt, 6);
        cornerEnd32 = BrushDefaults.corners(0.0F, dp32Alt, dp32Alt, 0.0F, 9);
    }
}
