/*
 * Holds fourteen values and, when invoked with a composer, passes them to d_2.u in constructor
 * order, with the composer and two converted masks inserted before defaults.
 */
package app.ui.components;

import app.channel2.ComposeTheme;

import units.Dp;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SurfaceUpdateLambda implements Function2 {
    public final long color;
    public final ComposeTheme textStyle;
    public final float elevation;
    public final long contentColor;
    public final boolean enabled;
    public final boolean selected;
    public final Function3 icon;
    /**
     * density is held as a Dp object, unlike elevation, which is a raw float.
     */
    public final Dp density;
    public final boolean checked;
    public final boolean pressed;
    public final Function2 content;
    /**
     * changed and changed1 are converted separately; only changed gets bit 1 set first, while
     * changed1 is converted as stored.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SurfaceUpdateLambda(long color, ComposeTheme textStyle, float elevation, long contentColor, boolean enabled, boolean selected, Function3 icon, Dp density, boolean checked, boolean pressed, Function2 content, int changed, int changed1, int defaults) {
        this.color = color;
        this.textStyle = textStyle;
        this.elevation = elevation;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.selected = selected;
        this.icon = icon;
        this.density = density;
        this.checked = checked;
        this.pressed = pressed;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int flags1 = ComposeUtils.updateChangedFlags(this.changed1);
        // The composer sits between content and the masks, and defaults follows both masks.
        com.bumptech.glide.d_2.u(this.color, this.textStyle, this.elevation, this.contentColor, this.enabled, this.selected, this.icon, this.density, this.checked, this.pressed, this.content, composer, flags, flags1, this.defaults);
        return Unit.INSTANCE;
    }
}
