/*
 * Defers a screen call until composition: the stored navigation host and flags are replayed into
 * one of two composables, and kind chooses which one.
 */
package app.about;

import app.ui.nav.NavigationBarKt;
import navigation.NavigationHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class WrapperRenderer implements Function2 {
    /**
     * Selects the target: 0 renders the about screen, and any other value, including a negative
     * one, renders the navigation bar.
     */
    public final int kind;
    public final NavigationHost state;
    public final int changedFlags;

    public WrapperRenderer(NavigationHost state, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        NavigationHost navigationHost = this.state;
        int flags = this.changedFlags;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                AboutLibrariesScreen.AboutScreen(navigationHost, composer, ComposeUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                NavigationBarKt.NavigationBar(navigationHost, composer, ComposeUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
