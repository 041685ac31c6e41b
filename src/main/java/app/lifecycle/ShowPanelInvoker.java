/*
 * Captures the arguments of ComposeHelpers.LottieAnimationWithFonts so the call can be repeated as
 * a two-argument function taking a Composer and an Integer. The two change masks go through
 * ComposeUtils.changedFlags first, the first with its lowest bit set, while the defaults mask is
 * passed as stored.
 */
package app.lifecycle;

import app.lottie.AtomCollectAction;
import app.lottie.BoolArgType;

import app.functional.Modifier2;

import app.ui.helpers.ComposeHelpers;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.layout.ContentScale;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ShowPanelInvoker implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final AtomCollectAction $action;
    public final boolean $canStart;
    public final Modifier2 $clazz;
    public final String $counter;
    public final Integer $depth;
    public final int $from;
    public final Map $initialArgs;
    public final BoolArgType $label;
    public final ContentScale $map;
    public final Function1 $onClicked;
    public final Function0 $onClose;
    public final int $to$inlined;

    /**
     * Parameter order matches the LottieAnimationWithFonts call. from and to are both int and sit
     * close together, so swapping them still compiles and silently exchanges the values.
     */
    public ShowPanelInvoker(Modifier2 modifier2, int from, Integer num, boolean canStart, int to, String str, Map map, AtomCollectAction atomCollectAction, BoolArgType boolArgType, ContentScale contentScale, Function1 function1, Function0 function0, int changed, int changed1, int defaultFlags) {
        this.$clazz = modifier2;
        this.$from = from;
        this.$depth = num;
        this.$canStart = canStart;
        this.$to$inlined = to;
        this.$counter = str;
        this.$initialArgs = map;
        this.$action = atomCollectAction;
        this.$label = boolArgType;
        this.$map = contentScale;
        this.$onClicked = function1;
        this.$onClose = function0;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iChangedFlags = ComposeUtils.changedFlags(this.$$changed | 1);
        int iChangedFlags2 = ComposeUtils.changedFlags(this.$$changed1);
        // $$default is passed unconverted, unlike the two change masks.
        ComposeHelpers.LottieAnimationWithFonts(this.$clazz, this.$from, this.$depth, this.$canStart, this.$to$inlined, this.$counter, this.$initialArgs, this.$action, this.$label, this.$map, this.$onClicked, this.$onClose, composer, iChangedFlags, iChangedFlags2, this.$$default);
        return Unit.INSTANCE;
    }
}
